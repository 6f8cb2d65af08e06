/*
 * Callback that ignores both outcomes; VersionCheckTask keeps it when it is built without a
 * callback.
 */
package com.ixnemex.storeapp.utils.soap;

class VersionCheckNoOpCallback implements SoapCallback {
	VersionCheckNoOpCallback(VersionCheckTask versionchecktask)
	{
		task = versionchecktask;
	}

	@Override
	public void onFailure(ZLException exception, String string) {
	}

	@Override
	public void onSuccess(SoapResult soapresult, String string) {
	}

	private final VersionCheckTask task;
}
