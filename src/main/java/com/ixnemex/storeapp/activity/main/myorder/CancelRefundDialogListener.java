/*
 * Button handler for the refund prompt that only dismisses the dialog, so declining the return
 * sends no request at all.
 */
package com.ixnemex.storeapp.activity.main.myorder;

import android.content.DialogInterface;

class CancelRefundDialogListener implements DialogInterface.OnClickListener {
	final RefundConfirmClickListener owner;

	CancelRefundDialogListener(RefundConfirmClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
