/*
 * Opens the quantity picker on the current count, with a range from 1 to the smallest attribute
 * inventory. The upper end is raised to 1 when stock is below 1 and lowered to 99 when stock
 * exceeds 100.
 */
package com.ixnemex.storeapp.ac.productdetail;

import android.view.View;

class SpecPickerClickListener implements View.OnClickListener {
	final GoodsAttrSelActivity activity;

	SpecPickerClickListener(GoodsAttrSelActivity activity) {
		this.activity = activity;

	}

	@Override
	public void onClick(View v) {
		int count = Integer.valueOf(activity.countText.getText().toString()
				.trim());
		int maxProductCount = activity.getMinInventory();
		// Examples: an inventory of 0 gives the range 1 to 1, 40 gives 1 to 40, and 250 gives 1 to
		// 99.
		if (maxProductCount < 1) {
			maxProductCount = 1;
		}
		if (maxProductCount > 100) {
			maxProductCount = 99;
		}
		activity.attrPicker.setRange(1, maxProductCount);
		activity.attrPicker.show("number", count);

	}

}
