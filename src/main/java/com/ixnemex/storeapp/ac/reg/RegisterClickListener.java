/*
 * Drives the registration's next button through the three steps kept in owner.step: step 0 checks
 * whether the phone is registered, step 1 verifies the entered code, and step 2 validates the
 * password and registers.
 */
package com.ixnemex.storeapp.ac.reg;

import android.view.View;

import com.ab.util.AbStrUtil;

class RegisterClickListener implements View.OnClickListener {
    final RegisterFragment owner;

    RegisterClickListener(RegisterFragment f) { this.owner = f; }

    @Override
    public void onClick(View v) {
        if (!owner.agreeCheck.isChecked()) {
            owner.activity.showToast("请先同意注册协议");
            return;
        }
        // Disabled so repeated taps don't send a second request; the request callbacks turn it
        // back on.
        owner.nextButton.setEnabled(false);
        switch (owner.step) {
            case 0:
                owner.activity.showProgressDialog("验证中...");
                owner.checkPhoneRegistered();
                break;
            case 1:
                owner.verifyCode(owner.mobile, owner.codeEdit.getText().toString().trim());
                break;
            case 2:
                // Re-enabled here because a password error ends the click without sending any
                // request.
                owner.nextButton.setEnabled(true);
                String err = owner.validatePassword();
                if (AbStrUtil.isEmpty(err)) {
                    owner.register();
                } else {
                    owner.activity.showToast(err);
                }
                break;
        }
    }
}
