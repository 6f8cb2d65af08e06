package com.ixnemex.storeapp.activity.adapter;

import android.content.DialogInterface;

/**
 * Confirmed re-add, forwarded only when an add listener is set.
 */
class ReAddOkListener implements DialogInterface.OnClickListener {
	final ReAddConfirmListener parent;
	
	ReAddOkListener(ReAddConfirmListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (parent.adapter.addToCartListener != null) parent.adapter.addToCartListener.onAddToCart(parent.position);
	}
}
