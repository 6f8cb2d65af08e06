/*
 * Receives the QQ profile after sign-in and logs the user in as third-party type 3, with a null
 * union id. Every outcome first dismisses the progress dialog; errors and cancels then only show a
 * toast.
 */
package com.ixnemex.storeapp.ac.login;

import com.ixnemex.storeapp.ac.login.qq.BaseQqUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * QQ 用户信息回调：logs in with the QQ user (type 3). Gender "男" is 1, "女" 2, anything else 0.
 */
class QqUserInfoListener extends BaseQqUiListener {

    final LoginActivity loginActivity;

    QqUserInfoListener(LoginActivity act) {
        loginActivity = act;
    }

    @Override
    public void onComplete(JSONObject response) {
        loginActivity.dismissProgressDialog();
        // The open id comes from the shared Tencent session, not from the profile response, so the
        // sign-in must already have set it.
        String openId = loginActivity.tencentHelper.getTencent().getOpenId();
        String nickName = response.optString("nickname");
        String gender = response.optString("gender");
        // Example: gender "女" gives 2; a missing gender reads as "" and gives 0.
        int sex = "男".equals(gender) ? 1 : "女".equals(gender) ? 2 : 0;
        String avatar = response.optString("figureurl_qq_2");
        loginActivity.loginThirdParty(openId, 3, nickName, sex, avatar, null);
    }

    @Override
    public void onError(UiError error) {
        loginActivity.dismissProgressDialog();
        loginActivity.showToast("获取QQ用户信息失败:" + error.errorMessage);
    }

    @Override
    public void onCancel() {
        loginActivity.dismissProgressDialog();
        loginActivity.showToast("您取消了授权");
    }
}
