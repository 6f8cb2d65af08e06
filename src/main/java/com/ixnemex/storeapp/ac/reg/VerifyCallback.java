/*
 * Handles the reply to checking the entered verification code. On success it records the account
 * value in owner.verifyCode and moves to step 2, where the next button validates the password and
 * registers; otherwise it shows the server message.
 */
package com.ixnemex.storeapp.ac.reg;

import com.ixnemex.storeapp.bean.WsdlBean;
import com.ixnemex.storeapp.utils.JsonUtil;
import com.ixnemex.storeapp.utils.soap.SoapCallback;
import com.ixnemex.storeapp.utils.soap.SoapResult;
import com.ixnemex.storeapp.utils.soap.ZLException;

class VerifyCallback implements SoapCallback {
    final RegisterFragment owner;
    final String account;

    VerifyCallback(RegisterFragment f, String account) { this.owner = f; this.account = account; }

    /**
     * Only the button is re-enabled on a network failure; no message is shown.
     */
    @Override
    public void onFailure(ZLException ex, String method) {
        owner.nextButton.setEnabled(true);
    }

    @Override
    public void onSuccess(SoapResult result, String method) {
        owner.nextButton.setEnabled(true);
        WsdlBean bean = JsonUtil.fromJson(result.getValue().toString(), WsdlBean.class);
        if (bean.isSuccessed()) {
            owner.verifyCode = account;
            owner.setStep(2);
        } else {
            owner.activity.showToast(bean.getMessage());
        }
    }
}
