/*
 * Requests an SMS code for the existing user's mobile, with the IP address from
 * DownloadNetworkCheck and a null captcha; CaptchaConfirmListener makes the same call with a typed
 * captcha instead.
 */
package com.ixnemex.storeapp.ac.login;

import android.view.View;

import com.ixnemex.storeapp.utils.DownloadNetworkCheck;

/**
 * 获取验证码：asks for an SMS code for the account's phone, without a captcha answer.
 */
class SendCodeClickListener implements View.OnClickListener {

    final WriteNewPwdActivity activity;

    SendCodeClickListener(WriteNewPwdActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.requestVerifyCode(activity.existUser.getMobile(),
                new DownloadNetworkCheck(activity).getIpAddress(), null);
    }
}
