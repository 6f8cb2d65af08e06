/*
 * Narrows the QQ SDK's untyped onComplete to a JSONObject overload; subclasses still implement
 * onError and onCancel themselves.
 */
package com.ixnemex.storeapp.ac.login.qq;

import com.tencent.tauth.IUiListener;

import org.json.JSONObject;

/**
 * QQ answer listener that hands its subclasses the answer as a JSON object; any other answer is
 * ignored.
 */
public abstract class BaseQqUiListener implements IUiListener {

	@Override
	public void onComplete(Object response) {
		// A null or non-JSON answer is dropped silently.
		if (response instanceof JSONObject) {
			onComplete((JSONObject) response);
		}
	}

	public abstract void onComplete(JSONObject response);
}
