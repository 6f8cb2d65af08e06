/*
 * Handles the confirm button of the captcha dialog. A blank answer only shows a toast and sends
 * nothing. Otherwise the SMS code is requested again for the existing user's mobile, along with
 * the IP address from DownloadNetworkCheck and the trimmed captcha.
 */
package com.ixnemex.storeapp.ac.login;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.ixnemex.storeapp.utils.DownloadNetworkCheck;

/**
 * Confirm button of the captcha dialog: asks again for the SMS code, with the captcha typed in.
 */
class CaptchaConfirmListener implements DialogInterface.OnClickListener {

    final WriteNewPwdActivity activity;
    final EditText captchaInput;

    CaptchaConfirmListener(WriteNewPwdActivity act, EditText captchaInput) {
        activity = act;
        this.captchaInput = captchaInput;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Trimmed, so an answer of only spaces counts as empty.
        String code = captchaInput.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            activity.showToast("请输入验证码");
        } else {
            activity.requestVerifyCode(activity.existUser.getMobile(),
                    new DownloadNetworkCheck(activity).getIpAddress(), code);
        }
    }
}
