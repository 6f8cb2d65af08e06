package com.ixnemex.storeapp.ac.productdetail;

import com.ixnemex.storeapp.activity.adapter.StockStateListener;

/**
 * Resets the quantity when the selected variant's stock state changes.
 */
class QuantityStateListener implements StockStateListener {
	final GoodsAttrSelActivity activity;

	QuantityStateListener(final GoodsAttrSelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStockChanged(boolean empty) {
		// The flag reads inverted: false means out of stock, so the count drops to 0 and confirm
		// is disabled.
		if (!empty) {
			activity.showToast(activity.checkInventory());
			activity.countText.setText("0");
		} else {
			activity.countText.setText("1");
		}
		// Confirm is enabled exactly when the flag is true.
		activity.confirmView.setEnabled(empty);
	}
}
