/*
 * Starts ResetPwdActivity from the login screen with a plain intent, leaving the login screen open
 * beneath it.
 */
package com.ixnemex.storeapp.ac.login;

import android.content.Intent;
import android.view.View;

/**
 * 忘记密码：打开重置密码页面
 */
class ForgetPwdClickListener implements View.OnClickListener {

    final LoginActivity loginActivity;

    ForgetPwdClickListener(LoginActivity act) {
        loginActivity = act;
    }

    @Override
    public void onClick(View v) {
        loginActivity.startActivity(new Intent(loginActivity, ResetPwdActivity.class));
    }
}
