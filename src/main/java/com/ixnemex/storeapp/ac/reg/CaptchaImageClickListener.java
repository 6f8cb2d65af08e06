package com.ixnemex.storeapp.ac.reg;

import android.view.View;

/**
 * Click listener for the captcha image, bound to the activity.
 */
class CaptchaImageClickListener implements View.OnClickListener {
	final InvidatePhoneActivity activity;

	CaptchaImageClickListener(InvidatePhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
	}
}
