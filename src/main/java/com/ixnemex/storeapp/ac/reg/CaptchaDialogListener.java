/*
 * Handles the positive button of the image-captcha dialog: it reads the typed code and, when one
 * is present, asks the owner to request a verification code with the phone number, a device id and
 * the typed code.
 */
package com.ixnemex.storeapp.ac.reg;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.ixnemex.storeapp.utils.DownloadNetworkCheck;

class CaptchaDialogListener implements DialogInterface.OnClickListener {
    final RegisterFragment owner;
    final EditText codeInput;

    CaptchaDialogListener(RegisterFragment f, EditText codeInput) { this.owner = f; this.codeInput = codeInput; }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String code = codeInput.getText().toString().trim();
        // Tells the owner whether a code was typed before the empty check, so the dialog state is
        // set on both paths.
        owner.setDialogShowing(dialog, !TextUtils.isEmpty(code));
        if (TextUtils.isEmpty(code)) {
            owner.activity.showToast("请输入验证码");
            return;
        }
        // The device id comes from DownloadNetworkCheck and is built anew on each click.
        String ucid = new DownloadNetworkCheck(owner.activity.getActivity()).getUniqueId();
        owner.requestVerifyCode(owner.mobile, ucid, code, null);
    }
}
