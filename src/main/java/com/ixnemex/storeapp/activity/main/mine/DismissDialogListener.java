/*
 * Dialog button handler that closes the dialog it was clicked in and does nothing else.
 */
package com.ixnemex.storeapp.activity.main.mine;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
	final UserTopUpRechargeActivity activity;

	DismissDialogListener(UserTopUpRechargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
