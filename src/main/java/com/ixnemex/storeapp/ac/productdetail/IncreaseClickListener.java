/*
 * Raises the quantity by one per tap, up to the smallest attribute inventory, with the bound
 * lowered to 99 when that inventory exceeds 100.
 */
package com.ixnemex.storeapp.ac.productdetail;

import android.view.View;

class IncreaseClickListener implements View.OnClickListener {
	final GoodsAttrSelActivity activity;

	IncreaseClickListener(GoodsAttrSelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int count = Integer.valueOf(activity.countText.getText().toString()
				.trim());
		int inventory = activity.getMinInventory();
		// With an inventory of 5 the count stops at 5; with 150 it stops at 99.
		if (count < (inventory > 100 ? 99 : inventory)) {
			count++;
			activity.countText.setText(count + "");
		}
	}
}
