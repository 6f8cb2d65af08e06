/*
 * Handles the image-captcha dialog's button. It reads the trimmed input; when the input is empty
 * it keeps the dialog open and shows a toast. Otherwise it resends the code request for the
 * activity's phone, with the device IP and the typed captcha.
 */
package com.ixnemex.storeapp.ac.reg;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.ixnemex.storeapp.utils.DownloadNetworkCheck;

class ImageCaptchaDialogListener implements DialogInterface.OnClickListener {
	final InvidatePhoneActivity activity;
	final EditText inputEdit;

	ImageCaptchaDialogListener(InvidatePhoneActivity activity,
			EditText inputEdit) {
		this.activity = activity;
		this.inputEdit = inputEdit;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String code = inputEdit.getText().toString().trim();
		activity.setDialogShowing(dialog, !TextUtils.isEmpty(code));
		if (TextUtils.isEmpty(code)) {
			activity.showToast("请输入验证码");
		} else {
			activity.requestVerifyCode(activity.phone, new DownloadNetworkCheck(
					activity.getActivity()).getIpAddress(), code, null);
		}
	}
}
