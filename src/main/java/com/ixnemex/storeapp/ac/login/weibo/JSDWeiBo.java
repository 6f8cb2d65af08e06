/*
 * Builds the Weibo AuthInfo once per instance from the app key, redirect address and scope
 * constants, and returns that same object on each getmWeiboAuth call.
 */
package com.ixnemex.storeapp.ac.login.weibo;

import android.content.Context;

import com.sina.weibo.sdk.auth.AuthInfo;

/**
 * The app's Weibo registration (app key, redirect page and scope) as the SSO handler needs it.
 */
public class JSDWeiBo {

	public static final String APP_KEY = "YOUR_WEIBO_APP_KEY";
	public static final String REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";
	public static final String SCOPE = "all";

	private final AuthInfo mWeiboAuth;

	public JSDWeiBo(Context context) {
		mWeiboAuth = new AuthInfo(context, APP_KEY, REDIRECT_URL, SCOPE);
	}

	public AuthInfo getmWeiboAuth() {
		return mWeiboAuth;
	}
}
