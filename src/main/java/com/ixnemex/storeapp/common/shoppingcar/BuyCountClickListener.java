/*
 * Handles taps on a row's count area or its 库存不足 warning by opening the adapter's shared count
 * picker. The upper bound is the lowest inventory among the group's products, capped at 99. The
 * starting value is the count now shown in the row.
 */
package com.ixnemex.storeapp.common.shoppingcar;

import android.view.View;
import android.widget.TextView;

import java.util.List;

class BuyCountClickListener implements View.OnClickListener {
	final ShoppingItemAdapter adapter;
	private ShoppingItemBean item;
	private TextView countText;

	public BuyCountClickListener(ShoppingItemAdapter adapter, final ShoppingItemBean item, final TextView countText) {
		this.adapter = adapter;
		this.item = item;
		this.countText = countText;
	}

	/**
	 * Returns the smallest inventory in the list, or -1 when the list is empty. For example,
	 * inventories 5, 3 and 8 give 3.
	 */
	public int findMinInventory(List<ShoppingItemProduct> products) {
		int min = -1;
		for (ShoppingItemProduct product : products) {
			int inventory = product.getInventory();
			if (min == -1) {
				min = inventory;
			} else {
				if (inventory < min)
					min = inventory;
			}
		}
		return min;
	}

	@Override
	public void onClick(View view) {
		// 99 is the ceiling used when stock is plentiful. If inventory is 150 the range is 1 to
		// 99; if it is 20 the range is 1 to 20; if it is 0 or below, no picker opens.
		int buycount = 99;
		String countText = this.countText.getText().toString().trim();
		int inventory = findMinInventory(this.item.getProducts());
		if (inventory > 0) {
			if (inventory <= 99) {
				buycount = inventory;
			}
			adapter.picker.setRange(1, buycount);
			// The group id tells onCountPicked which row the picked number belongs to.
			adapter.picker.show(item.getShoppingCartGroupId(),
					Integer.valueOf(countText).intValue());
		}
	}
}
