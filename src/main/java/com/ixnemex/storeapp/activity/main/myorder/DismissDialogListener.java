/*
 * Generic dialog button handler that closes the dialog it belongs to and makes no call into the
 * activity it holds.
 */
package com.ixnemex.storeapp.activity.main.myorder;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener{
	final MyOrderDetailActivity activity;

	DismissDialogListener(MyOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
