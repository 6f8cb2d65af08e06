/*
 * Receives the reply to the final registration request. On failure or a rejected reply it
 * re-enables the next button and shows the reason; on success it hands the phone number and
 * password back to the calling activity and closes it.
 */
package com.ixnemex.storeapp.ac.reg;

import android.content.Intent;

import com.ixnemex.storeapp.bean.WsdlBean;
import com.ixnemex.storeapp.utils.JsonUtil;
import com.ixnemex.storeapp.utils.soap.SoapCallback;
import com.ixnemex.storeapp.utils.soap.SoapResult;
import com.ixnemex.storeapp.utils.soap.ZLException;

class RegisterCallback implements SoapCallback {
    final RegisterFragment owner;
    final String password;

    RegisterCallback(RegisterFragment f, String password) { this.owner = f; this.password = password; }

    @Override
    public void onFailure(ZLException ex, String method) {
        owner.activity.dismissProgressDialog();
        owner.nextButton.setEnabled(true);
        owner.activity.showToast("注册失败:" + ex.getMessage());
    }

    @Override
    public void onSuccess(SoapResult result, String method) {
        owner.nextButton.setEnabled(true);
        owner.activity.dismissProgressDialog();
        // The reply value is a JSON string parsed into a WsdlBean, whose success flag picks the
        // branch.
        WsdlBean bean = JsonUtil.fromJson(result.getValue().toString(), WsdlBean.class);
        if (bean.isSuccessed()) {
            owner.activity.showToast("注册成功");
            Intent it = new Intent();
            it.putExtra("username", owner.mobile);
            it.putExtra("pwd", password);
            // setResult must come before finish so the caller receives the username and pwd extras
            // with RESULT_OK.
            owner.activity.setResult(owner.activity.RESULT_OK, it);
            owner.activity.finish();
        } else {
            owner.activity.showToast("注册失败：" + bean.getMessage());
        }
    }
}
