/*
 * Click listener that InvidatePhoneActivity sets on the captcha image in its dialog; it stores the
 * activity, and a click performs no action.
 */
package com.ixnemex.storeapp.ac.reg;

import android.view.View;

import com.ixnemex.storeapp.activity.BaseActivity;

public class CaptchaImageClickListener implements View.OnClickListener {
	final BaseActivity activity;

	public CaptchaImageClickListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
	}
}
