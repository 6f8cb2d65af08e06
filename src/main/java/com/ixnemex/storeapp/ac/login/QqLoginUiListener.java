/*
 * Handles the outcome of QQ authorization. On success it copies the access token, expiry and
 * openid onto the shared Tencent instance and then asks LoginActivity to load the QQ user. Cancel
 * and error only show a toast.
 */
package com.ixnemex.storeapp.ac.login;

import android.text.TextUtils;

import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.ixnemex.storeapp.ac.login.qq.BaseQqUiListener;

import org.json.JSONException;
import org.json.JSONObject;

class QqLoginUiListener extends BaseQqUiListener {

    final LoginActivity loginActivity;

    QqLoginUiListener(LoginActivity act) {
        loginActivity = act;
    }

    /**
     * 设置Tencent授权令牌信息
     */
    private void applyQqToken(Tencent qqAuth, JSONObject total)
            throws JSONException {
        // getString throws JSONException if any of the three keys is missing; onComplete catches
        // it and shows an error toast.
        String token = total.getString("access_token");
        String tim = total.getString("expires_in");
        String openId = total.getString("openid");
        // The token is applied only when all three values are non-empty. Otherwise the Tencent
        // keeps whatever session it already had, and loadQqUser goes on only if that session is
        // valid.
        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(tim)
                && !TextUtils.isEmpty(openId)) {
            qqAuth.setAccessToken(token, tim);
            qqAuth.setOpenId(openId);
        }
    }

    @Override
    public void onComplete(JSONObject total) {
        // tencentHelper is set in LoginActivity.onCreate.
        Tencent qqAuth = loginActivity.tencentHelper.getTencent();
        try {
            applyQqToken(qqAuth, total);
            loginActivity.loadQqUser(qqAuth);// 获取用户信息
        } catch (JSONException e) {
            loginActivity.showToast("授权登陆到QQ时产生异常");
        }
    }

    @Override
    public void onCancel() {
        loginActivity.showToast("您取消了授权");
    }

    @Override
    public void onError(UiError error) {
        loginActivity.showToast("授权登陆异常:" + error.errorMessage);
    }

}
