/*
 * Closes the dialog first, then asks the owner's activity to cancel the order, so the prompt is
 * gone before cancellation starts.
 */
package com.ixnemex.storeapp.activity.main.myorder;

import android.content.DialogInterface;

class CancelOrderConfirmListener implements DialogInterface.OnClickListener{

	final CancelOrderClickListener owner;

	CancelOrderConfirmListener(CancelOrderClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.activity.cancelOrder();
	}
}
