/*
 * Forwards register-button clicks to LoginActivity.openRegister, which opens registration with
 * request code 3.
 */
package com.ixnemex.storeapp.ac.login;

import android.view.View;

/**
 * 注册按钮
 */
class RegisterClickListener implements View.OnClickListener {

    final LoginActivity loginActivity;

    RegisterClickListener(LoginActivity act) {
        loginActivity = act;
    }

    @Override
    public void onClick(View v) {
        loginActivity.openRegister();
    }
}
