/*
 * Runs the confirmed deletion. When the dialog button fires, it passes the parent listener's
 * DeleteBean, which was filled just before the dialog opened, to the cart fragment's deleteItem.
 */
package com.ixnemex.storeapp.ac.main;

import android.content.DialogInterface;

class MAShoppingCarDeleteConfirmListener implements DialogInterface.OnClickListener {
	final MAShoppingCarDeleteClickListener parentListener;
	
	MAShoppingCarDeleteConfirmListener(MAShoppingCarDeleteClickListener parentListener)
	{
		this.parentListener = parentListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		parentListener.fragment.deleteItem(parentListener.deleteBean);
	}
}
