/*
 * Code-button click: asks InvidatePhoneActivity for an SMS code to its phone, with the device IP
 * and a null captcha answer, so the reply starts the resend countdown.
 */
package com.ixnemex.storeapp.ac.reg;

import android.view.View;

import com.ixnemex.storeapp.utils.DownloadNetworkCheck;

class SendCodeListener implements View.OnClickListener {
	final InvidatePhoneActivity activity;

	SendCodeListener(InvidatePhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.requestVerifyCode(activity.phone, new DownloadNetworkCheck(
				activity.getActivity()).getIpAddress(), null, null);
	}
}
