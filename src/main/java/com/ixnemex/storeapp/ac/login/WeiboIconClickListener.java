/*
 * Needs the activity's ssoHandler and weiboAuthListener set before a tap; the handler then drives
 * the whole authorize flow.
 */
package com.ixnemex.storeapp.ac.login;

import android.view.View;

/**
 * 微博 登录：asks Weibo to sign in; the answer goes to the activity's weiboAuthListener.
 */
class WeiboIconClickListener implements View.OnClickListener {

    final LoginActivity loginActivity;

    WeiboIconClickListener(LoginActivity act) {
        loginActivity = act;
    }

    @Override
    public void onClick(View v) {
        loginActivity.ssoHandler.authorize(loginActivity.weiboAuthListener);
    }
}
