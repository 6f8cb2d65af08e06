/*
 * Adds nothing to SoapRequestTask; the callback and tag are passed straight to it.
 */
package com.ixnemex.storeapp.utils.soap;

/**
 * The request task that carries an upload (the avatar as base64 text); it is sent and answered
 * like any other request.
 */
public class SoapUploadRequestTask extends SoapRequestTask {

	public SoapUploadRequestTask(SoapCallback callback, String tag) {
		super(callback, tag);
	}
}
