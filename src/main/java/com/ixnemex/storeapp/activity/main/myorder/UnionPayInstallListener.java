/*
 * Dialog button handler that starts the UnionPay plugin installation through UPPayAssistEx for the
 * detail activity, then closes the dialog.
 */
package com.ixnemex.storeapp.activity.main.myorder;

import android.content.DialogInterface;

import com.unionpay.UPPayAssistEx;

class UnionPayInstallListener implements DialogInterface.OnClickListener {
	final MyOrderDetailActivity activity;

	UnionPayInstallListener(MyOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		UPPayAssistEx.installUPPayPlugin(activity);
		dialog.dismiss();
	}
}
