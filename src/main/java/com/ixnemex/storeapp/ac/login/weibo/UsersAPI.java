/*
 * Requests one Weibo user's profile asynchronously as a GET, authorized by the token given at
 * construction; the listener receives the answer.
 */
package com.ixnemex.storeapp.ac.login.weibo;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.AsyncWeiboRunner;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.net.WeiboParameters;

/**
 * Weibo's users/show: asks Weibo for the profile of the user a token belongs to; the listener gets
 * the JSON answer (idstr, screen_name, gender "m"/"f"/"n", avatar_large) or the error.
 */
public class UsersAPI {

	private static final String SHOW_URL = "https://api.weibo.com/2/users/show.json";

	private final Oauth2AccessToken accessToken;

	public UsersAPI(Oauth2AccessToken accessToken) {
		this.accessToken = accessToken;
	}

	public void show(long uid, RequestListener listener) {
		WeiboParameters params = new WeiboParameters();
		params.put("access_token", accessToken.getToken());
		// The uid is sent as decimal text, e.g. 1234 becomes "1234"; nothing here checks it
		// against the token's own uid.
		params.put("uid", String.valueOf(uid));
		AsyncWeiboRunner.requestAsync(SHOW_URL, params, "GET", listener);
	}
}
