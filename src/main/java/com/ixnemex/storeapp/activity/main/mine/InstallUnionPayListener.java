/*
 * Dialog button handler that asks the UnionPay assistant library to install its payment plugin
 * from the activity, then closes the dialog.
 */
package com.ixnemex.storeapp.activity.main.mine;

import android.content.DialogInterface;

import com.unionpay.UPPayAssistEx;

class InstallUnionPayListener implements DialogInterface.OnClickListener {
	final UserTopUpRechargeActivity activity;

	InstallUnionPayListener(UserTopUpRechargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		UPPayAssistEx.installUPPayPlugin(activity);
		dialog.dismiss();
	}
}
