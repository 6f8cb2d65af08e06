package com.ixnemex.storeapp.activity.adapter;

import android.content.DialogInterface;

/**
 * Cancels removal by closing the dialog only.
 */
class RemoveCancelListener implements DialogInterface.OnClickListener {
	final RemoveConfirmListener parent;
	
	RemoveCancelListener(RemoveConfirmListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
