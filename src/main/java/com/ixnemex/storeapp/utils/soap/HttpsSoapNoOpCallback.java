/*
 * Callback that ignores both outcomes; the no-argument HttpsSoapTask constructor keeps it, so
 * onPostExecute always has a callback to call.
 */
package com.ixnemex.storeapp.utils.soap;

class HttpsSoapNoOpCallback implements SoapCallback {
	HttpsSoapNoOpCallback(HttpsSoapTask httpssoaptask) {
		task = httpssoaptask;
	}

	@Override
	public void onFailure(ZLException exception, String string) {
	}

	@Override
	public void onSuccess(SoapResult soapresult, String string) {
	}

	private final HttpsSoapTask task;
}
