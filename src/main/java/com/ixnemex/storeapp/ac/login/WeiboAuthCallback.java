/*
 * Receives the Weibo authorization result. A session-valid token is saved to preferences and then
 * used to load the Weibo user. A missing or invalid token, an exception or a cancel each show a
 * toast and go no further.
 */
package com.ixnemex.storeapp.ac.login;

import android.os.Bundle;

import com.ixnemex.storeapp.ac.login.weibo.AccessTokenKeeper;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

/**
 * 微博授权回调：a valid token is kept (for the logout) and the Weibo user is loaded.
 */
class WeiboAuthCallback implements WeiboAuthListener {

    final LoginActivity loginActivity;

    WeiboAuthCallback(LoginActivity act) {
        loginActivity = act;
    }

    @Override
    public void onComplete(Bundle values) {
        Oauth2AccessToken accessToken = Oauth2AccessToken.parseAccessToken(values);
        if (accessToken != null && accessToken.isSessionValid()) {
            // Written before the profile load, so the token is stored even when that load fails.
            AccessTokenKeeper.writeAccessToken(loginActivity, accessToken);
            loginActivity.loadWeiboUser(accessToken);
        } else {
            loginActivity.showToast("微博授权失败");
        }
    }

    @Override
    public void onWeiboException(WeiboException e) {
        loginActivity.showToast("授权登陆异常:" + e.getMessage());
    }

    @Override
    public void onCancel() {
        loginActivity.showToast("您取消了授权");
    }
}
