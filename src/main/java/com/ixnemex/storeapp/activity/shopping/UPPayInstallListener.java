/*
 * Dialog button handler that has UPPayAssistEx install its payment plugin from
 * OrderCreateResultActivity. It then dismisses the dialog without checking which button was
 * pressed.
 */
package com.ixnemex.storeapp.activity.shopping;

import android.content.DialogInterface;

import com.unionpay.UPPayAssistEx;

class UPPayInstallListener implements DialogInterface.OnClickListener {

	final OrderCreateResultActivity activity;

	UPPayInstallListener(OrderCreateResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		UPPayAssistEx.installUPPayPlugin(activity);
		dialog.dismiss();
	}

}
