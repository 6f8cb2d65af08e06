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
	public void onStockChanged(boolean instock) {
		// Out of stock, the count drops to 0 and confirm is disabled.
		if (!instock) {
			activity.showToast(activity.checkInventory());
			activity.countText.setText("0");
		} else {
			activity.countText.setText("1");
		}
		// Confirm is enabled exactly when the product is in stock.
		activity.confirmView.setEnabled(instock);
	}
}
