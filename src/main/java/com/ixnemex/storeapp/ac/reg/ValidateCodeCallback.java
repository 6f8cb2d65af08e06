/*
 * Reads the reply to a verification-code request and updates the registration screen from it. With
 * no key, a captcha demand opens the captcha through the owner; with a key, the new captcha image
 * is drawn into the given ImageView. A successful reply announces that the code was sent and moves
 * to step 1, and the referees field follows the reply's flag.
 */
package com.ixnemex.storeapp.ac.reg;

import android.text.TextUtils;
import android.widget.ImageView;

import com.ixnemex.storeapp.bean.userinfo.UserCodeBean;
import com.ixnemex.storeapp.utils.JsonUtil;
import com.ixnemex.storeapp.utils.image.CaptchaImageLoader;
import com.ixnemex.storeapp.utils.soap.SoapCallback;
import com.ixnemex.storeapp.utils.soap.SoapResult;
import com.ixnemex.storeapp.utils.soap.ZLException;

class ValidateCodeCallback implements SoapCallback {
    final RegisterFragment owner;
    final String key;
    final ImageView imageView;

    ValidateCodeCallback(RegisterFragment f, String key, ImageView iv) { this.owner = f; this.key = key; this.imageView = iv; }

    /**
     * Network failures are ignored here, so nothing is shown to the user.
     */
    @Override
    public void onFailure(ZLException ex, String method) {
    }

    @Override
    public void onSuccess(SoapResult result, String method) {
        UserCodeBean tagBean = JsonUtil.fromJson(result.getValue().toString(), UserCodeBean.class);
        if (key == null) {
            if (tagBean.getSleepTime() != null) {
                Integer.parseInt(tagBean.getSleepTime());
            }
            if (tagBean.isIsCode()) {
                owner.showImageCaptcha(tagBean.getValidateCode());
            }
            // An error toast appears only when no captcha was asked for, so the captcha prompt
            // takes its place.
            if (!tagBean.isSuccessed() && !tagBean.isIsCode() && !TextUtils.isEmpty(tagBean.getMessage())) {
                owner.activity.showToast(tagBean.getMessage());
            }
            if (tagBean.isSuccessed()) {
                owner.activity.showToast("验证码已发送，请注意查收");
                owner.setStep(1);
            }
            owner.setRefereesVisible(tagBean.isIsViewReferees());
        } else {
            if (tagBean.isSuccessed()) {
                owner.activity.showToast("验证码已发送，请注意查收");
                owner.setStep(1);
            } else if (!TextUtils.isEmpty(tagBean.getMessage())) {
                owner.activity.showToast(tagBean.getMessage());
            }
            owner.setRefereesVisible(tagBean.isIsViewReferees());
            // The image is drawn only when an ImageView was supplied; a null view skips the
            // redraw.
            if (tagBean.isIsCode() && imageView != null) {
                imageView.setImageBitmap(CaptchaImageLoader.decodeBitmap(tagBean.getValidateCode()));
            }
        }
    }
}
