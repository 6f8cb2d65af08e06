/*
 * Lazily creates one Tencent instance per process and hands the same instance to every caller.
 */
package com.ixnemex.storeapp.ac.login.tencent;

import android.content.Context;

import com.tencent.tauth.Tencent;

/**
 * Holds the app's one Tencent (QQ) instance, so the login screen and the logout share a session.
 */
public class TencentHelper {

	private static final String APP_ID = "YOUR_QQ_APP_ID";

	private static TencentHelper instance;

	private final Tencent tencent;

	private TencentHelper(Context context) {
		// Uses the application context, so the singleton does not hold on to the first caller's
		// activity.
		tencent = Tencent.createInstance(APP_ID, context.getApplicationContext());
	}

	/**
	 * Synchronized, so two first callers cannot create two instances.
	 */
	public static synchronized TencentHelper getInstance(Context context) {
		if (instance == null) {
			instance = new TencentHelper(context);
		}
		return instance;
	}

	public Tencent getTencent() {
		return tencent;
	}
}
