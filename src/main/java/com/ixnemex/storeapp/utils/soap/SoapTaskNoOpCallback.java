/*
 * Callback that ignores both outcomes; SoapRequestTask holds it until a constructor supplies a
 * different callback.
 */
package com.ixnemex.storeapp.utils.soap;

class SoapTaskNoOpCallback implements SoapCallback {
	SoapTaskNoOpCallback(SoapRequestTask soaprequesttask)
	{
		task = soaprequesttask;
	}

	public void onFailure(ZLException exception, String string) {
	}

	public void onSuccess(SoapResult soapresult, String string) {
	}

	private final SoapRequestTask task;
}
