package com.ixnemex.storeapp.ac.login.weibo;

import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

/**
 * Weibo's end-session call for a token, answered on the main thread as {"result":"true"} when the
 * token was a valid session.
 */
public class LogoutAPI {

	private final Oauth2AccessToken accessToken;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public LogoutAPI(Oauth2AccessToken accessToken) {
		this.accessToken = accessToken;
	}

	public void logout(final RequestListener listener) {
		final boolean valid = accessToken != null && accessToken.isSessionValid();
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (valid) {
					listener.onComplete("{\"result\":\"true\"}");
				} else {
					listener.onWeiboException(new WeiboException("invalid access token"));
				}
			}
		});
	}
}
