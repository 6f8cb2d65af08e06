/*
 * Keeps the count field in GoodsAttrSelActivity within the minimum inventory, re-checking it
 * whenever the observed data set changes or is invalidated.
 */
package com.ixnemex.storeapp.ac.productdetail;

import android.database.DataSetObserver;

class QuantityClampObserver extends DataSetObserver {
	final GoodsAttrSelActivity activity;

	QuantityClampObserver(final GoodsAttrSelActivity activity) {
		this.activity = activity;
	}

	public void clampQuantity() {
		int stock = activity.getMinInventory();
		// Stock below 1 is treated as 1, so with stock 0 a count of 3 becomes 1, not 0.
		if (stock < 1) {
			stock = 1;
		}
		// Leaves the field as it is if it is empty or not an integer.
		Integer count;
		try {
			count = Integer.valueOf(activity.countText.getText().toString().trim());
		} catch (NumberFormatException e) {
			return;
		}
		// 如果当前输入框的购买数量大于库存,设置输入框为对应库存的数量
		if (count > stock) {
			activity.countText.setText(stock + "");
		} else {
			// Rewriting a count that is within stock normalises the text, so " 07" becomes "7".
			activity.countText.setText(count + "");
		}
	}

	@Override
	public void onChanged() {
		super.onChanged();
		clampQuantity();
	}

	@Override
	public void onInvalidated() {
		super.onInvalidated();
		clampQuantity();
	}
}
