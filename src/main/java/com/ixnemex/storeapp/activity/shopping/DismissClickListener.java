/*
 * Cancel button of the delete confirmation dialog: it closes the dialog and leaves the cart
 * untouched.
 */
package com.ixnemex.storeapp.activity.shopping;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
	final ShoppingCarDeleteClickListener fragment;
	DismissClickListener(ShoppingCarDeleteClickListener fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
