/*
 * Calls submitRefund on the activity reached through the owning click listener, and only then
 * dismisses the dialog that listener built.
 */
package com.ixnemex.storeapp.activity.main.myorder;

import android.content.DialogInterface;

class ConfirmRefundDialogListener implements DialogInterface.OnClickListener {
	final RefundConfirmClickListener owner;

	ConfirmRefundDialogListener(RefundConfirmClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.owner.activity.submitRefund();
		dialog.dismiss();
	}
}
