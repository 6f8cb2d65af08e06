package com.ixnemex.storeapp.activity.adapter;

import android.content.DialogInterface;

/**
 * Cancels the re-add by closing the dialog only.
 */
class ReAddCancelListener implements DialogInterface.OnClickListener {
	final ReAddConfirmListener parent;
	
	ReAddCancelListener(ReAddConfirmListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
