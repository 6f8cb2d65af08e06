/*
 * Only dismisses the dialog, leaving the order as it was; choosing this button makes no call into
 * the activity.
 */
package com.ixnemex.storeapp.activity.main.myorder;

import android.content.DialogInterface;

class CancelOrderDismissListener implements DialogInterface.OnClickListener{

	final CancelOrderClickListener owner;

	CancelOrderDismissListener(CancelOrderClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
