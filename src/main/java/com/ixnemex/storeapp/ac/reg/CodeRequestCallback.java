/*
 * Handles the server's reply to a verification-code request from InvidatePhoneActivity. It parses
 * the reply as a UserCodeBean and reports back through the activity's toasts, captcha dialog and
 * referee-field visibility. The requestCode given at construction picks the path. Null means a
 * plain send, which also starts the resend countdown on the activity's code button. Non-null means
 * the request carried an image-captcha answer, so no countdown starts and a fresh captcha image
 * can be drawn into captchaView.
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

class CodeRequestCallback implements SoapCallback {
	final InvidatePhoneActivity activity;
	final String requestCode;
	final ImageView captchaView;

	CodeRequestCallback(InvidatePhoneActivity activity, String requestCode,
			ImageView captchaView) {
		this.activity = activity;
		this.requestCode = requestCode;
		this.captchaView = captchaView;
	}

	@Override
	public void onFailure(ZLException exception, String tag) {
		activity.showToast("验证码获取失败，请检查网络后重试");
	}

	@Override
	public void onSuccess(SoapResult result, String tag) {
		UserCodeBean bean = JsonUtil.fromJson(result.getValue().toString(),
				UserCodeBean.class);
		// The send button passes a null code, and the captcha dialog passes the typed text, so
		// this tells the two requests apart.
		if (requestCode == null) {

			int seconds;
			// The wait time arrives as text. For example, "90" gives a 90,000 ms countdown ticking
			// every 1,000 ms; when the value is absent it falls back to 60 s.
			if (bean.getSleepTime() != null) {
				seconds = Integer.parseInt(bean.getSleepTime());
			} else {
				seconds = 60;
			}

			new ResendCountdownTimer(activity, activity.getCodeButton,
					seconds * 1000, 1000).start();
			if (bean.isIsCode()) {
				activity.showImageCaptcha(bean.getValidateCode());
			}

			// The server message is shown only for a failed send that asked for no image captcha,
			// since the captcha dialog already covers that case.
			if (!bean.isSuccessed() && !bean.isIsCode()
					&& !TextUtils.isEmpty(bean.getMessage())) {
				activity.showToast(bean.getMessage());
			}

			if (bean.isSuccessed()) {
				activity.showToast("验证码已发送，请注意查收");
			}

			activity.setRefereesVisible(bean.isIsViewReferees());
		} else {
			if (bean.isSuccessed()) {
				activity.showToast("验证码已发送，请注意查收");
			} else if (!TextUtils.isEmpty(bean.getMessage())) {
				activity.showToast(bean.getMessage());
			}

			activity.setRefereesVisible(bean.isIsViewReferees());

			if (bean.isIsCode()) {
				// When captchaView is null the new captcha image is not drawn anywhere.
				if (captchaView != null) {
					captchaView.setImageBitmap(CaptchaImageLoader.decodeBitmap(bean
							.getValidateCode()));
				}
			}
		}
	}
}
