package com.ixnemex.storeapp.ac.login;

/**
 * WeChat sign-in for the login screen. The WeChat service the app is built with offers no sign-in
 * request (only payment), so a WeChat sign-in ends as one the user cancelled.
 */
public class LoginHelper {

    final LoginActivity loginActivity;

    LoginHelper(LoginActivity act) {
        loginActivity = act;
    }

    void loginWechat() {
        loginActivity.showToast("您取消了授权");
    }
}
