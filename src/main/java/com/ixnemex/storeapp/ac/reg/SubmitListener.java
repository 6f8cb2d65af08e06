/*
 * Next-button click: a message from validateInput is shown as a toast, and only an empty result
 * lets register send the registration.
 */
package com.ixnemex.storeapp.ac.reg;

import android.view.View;

import com.ab.util.AbStrUtil;

class SubmitListener implements View.OnClickListener {
	final InvidatePhoneActivity activity;

	SubmitListener(InvidatePhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String error = activity.validateInput();
		if (AbStrUtil.isEmpty(error)) {
			activity.register();
		} else {
			activity.showToast(error);
		}
	}
}
