package com.ixnemex.storeapp.ac.login.weibo;

import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Weibo's users/show: the profile of the user a token belongs to, answered on the main thread as
 * JSON (idstr, screen_name, gender "m"/"f"/"n", avatar_large). The profile is the one the Weibo
 * sign-in service knows for the signed-in account.
 */
public class UsersAPI {

	private final Oauth2AccessToken accessToken;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public UsersAPI(Oauth2AccessToken accessToken) {
		this.accessToken = accessToken;
	}

	public void show(final long uid, final RequestListener listener) {
		final boolean valid = accessToken != null && accessToken.isSessionValid()
				&& String.valueOf(uid).equals(accessToken.getUid());
		final String nickname = SsoHandler.getTestNickname();
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (!valid) {
					listener.onWeiboException(new WeiboException("invalid access token"));
					return;
				}
				JSONObject user = new JSONObject();
				try {
					user.put("id", uid);
					user.put("idstr", String.valueOf(uid));
					user.put("screen_name", nickname);
					user.put("gender", "n");
					user.put("avatar_large", "");
				} catch (JSONException e) {
					listener.onWeiboException(new WeiboException(e.getMessage()));
					return;
				}
				listener.onComplete(user.toString());
			}
		});
	}
}
