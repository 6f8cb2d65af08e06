/*
 * Turns the Weibo users/show answer into a third-party login of type 1 with a null union id. The
 * progress dialog is dismissed first on every path; an unparsable answer or a request error only
 * shows a toast.
 */
package com.ixnemex.storeapp.ac.login;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微博 用户信息回调：logs in with the Weibo user (type 1). Gender "m" is 1, "f" 2, anything else 0.
 */
class WeiboUserInfoListener implements RequestListener {

    final LoginActivity loginActivity;

    WeiboUserInfoListener(LoginActivity act) {
        loginActivity = act;
    }

    @Override
    public void onComplete(String response) {
        loginActivity.dismissProgressDialog();
        try {
            JSONObject user = new JSONObject(response);
            String gender = user.optString("gender");
            int sex = "m".equals(gender) ? 1 : "f".equals(gender) ? 2 : 0;
            // idstr is read with getString, so an answer without it throws and ends in the failure
            // toast; the other fields fall back to "" through optString.
            loginActivity.loginThirdParty(user.getString("idstr"), 1, user.optString("screen_name"), sex,
                    user.optString("avatar_large"), null);
        } catch (JSONException e) {
            loginActivity.showToast("获取微博用户信息失败");
        }
    }

    @Override
    public void onWeiboException(WeiboException e) {
        loginActivity.dismissProgressDialog();
        loginActivity.showToast("获取微博用户信息失败:" + e.getMessage());
    }
}
