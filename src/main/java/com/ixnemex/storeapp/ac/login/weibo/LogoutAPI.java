/*
 * Sends Weibo's end-session request for one token asynchronously and hands the result to the given
 * listener.
 */
package com.ixnemex.storeapp.ac.login.weibo;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.AsyncWeiboRunner;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.net.WeiboParameters;

/**
 * Weibo's end-session call: asks Weibo to end a token's session; the listener gets the JSON answer
 * ({"result":"true"} when it ended) or the error.
 */
public class LogoutAPI {

	private static final String END_SESSION_URL = "https://api.weibo.com/2/account/end_session.json";

	private final Oauth2AccessToken accessToken;

	public LogoutAPI(Oauth2AccessToken accessToken) {
		this.accessToken = accessToken;
	}

	public void logout(RequestListener listener) {
		WeiboParameters params = new WeiboParameters();
		// Only the token string is sent; the token's uid and expiry play no part here. The token
		// must be non-null when logout runs.
		params.put("access_token", accessToken.getToken());
		AsyncWeiboRunner.requestAsync(END_SESSION_URL, params, "GET", listener);
	}
}
