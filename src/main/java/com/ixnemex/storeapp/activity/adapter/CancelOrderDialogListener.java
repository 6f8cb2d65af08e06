/*
 * Positive-button handler of the cancel confirmation dialog. It passes the listener's current
 * order to CancelOrderListener.cancelOrder, which sends the request.
 */
package com.ixnemex.storeapp.activity.adapter;

import android.content.DialogInterface;

class CancelOrderDialogListener implements DialogInterface.OnClickListener {

	final CancelOrderListener cancelListener;

	CancelOrderDialogListener(CancelOrderListener cancelListener) {
		this.cancelListener = cancelListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		cancelListener.cancelOrder(cancelListener.bean);
	}
}
