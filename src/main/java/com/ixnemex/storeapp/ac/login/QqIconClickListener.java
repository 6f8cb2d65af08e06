/*
 * Starts QQ sign-in with the shared Tencent instance, asking for the "all" scope; the result goes
 * to the activity's qqUiListener, not to this class.
 */
package com.ixnemex.storeapp.ac.login;

import android.view.View;

/**
 * QQ 登录：asks QQ to sign in; the answer goes to the activity's qqUiListener.
 */
class QqIconClickListener implements View.OnClickListener {

    final LoginActivity loginActivity;

    QqIconClickListener(LoginActivity act) {
        loginActivity = act;
    }

    @Override
    public void onClick(View v) {
        loginActivity.tencentHelper.getTencent().login(loginActivity, "all", loginActivity.qqUiListener);
    }
}
