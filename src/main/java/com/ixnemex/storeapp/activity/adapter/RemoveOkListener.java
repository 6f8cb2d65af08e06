package com.ixnemex.storeapp.activity.adapter;

import android.content.DialogInterface;

/**
 * Confirmed removal; passes a null view, so delete listeners must accept null.
 */
class RemoveOkListener implements DialogInterface.OnClickListener {
	final RemoveConfirmListener parent;
	
	RemoveOkListener(RemoveConfirmListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (parent.adapter.deleteListener != null) parent.adapter.deleteListener.onDeleteClick(null, parent.position);
	}
}
