/*
 * Forwards a tap on the login button to LoginActivity.login; the listener holds no state of its
 * own.
 */
package com.ixnemex.storeapp.ac.login;

import android.view.View;

/**
 * 登录按钮
 */
class LoginClickListener implements View.OnClickListener {

    final LoginActivity loginActivity;

    LoginClickListener(LoginActivity act) {
        loginActivity = act;
    }

    @Override
    public void onClick(View v) {
        loginActivity.login();
    }
}
