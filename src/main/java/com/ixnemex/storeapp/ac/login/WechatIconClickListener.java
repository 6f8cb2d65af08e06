/*
 * Starts WeChat sign-in through LoginActivity's static loginHelper, which must be set before this
 * is tapped.
 */
package com.ixnemex.storeapp.ac.login;

import android.view.View;

/**
 * 微信 登录：goes through the login helper.
 */
class WechatIconClickListener implements View.OnClickListener {

    final LoginActivity loginActivity;

    WechatIconClickListener(LoginActivity act) {
        loginActivity = act;
    }

    @Override
    public void onClick(View v) {
        LoginActivity.loginHelper.loginWechat();
    }
}
