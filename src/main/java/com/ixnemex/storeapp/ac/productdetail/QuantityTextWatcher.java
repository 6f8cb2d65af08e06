/*
 * Recomputes whether the minus, plus and picker controls are enabled each time the quantity text
 * changes. The smallest attribute inventory serves as the upper bound.
 */
package com.ixnemex.storeapp.ac.productdetail;

import android.text.Editable;
import android.text.TextWatcher;

class QuantityTextWatcher implements TextWatcher {
	final GoodsAttrSelActivity activity;

	QuantityTextWatcher(GoodsAttrSelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable arg0) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		int number = Integer.valueOf(activity.countText.getText().toString());

		int minInventory = activity.getMinInventory();
		// Minus is disabled at 1 or below, and plus is disabled at the inventory bound or at 99.
		if (number <= 1) {
			activity.decreaseButton.setEnabled(false);
		} else {
			activity.decreaseButton.setEnabled(true);
		}

		if (number >= minInventory || number >= 99) {
			activity.increaseButton.setEnabled(false);
		} else {
			activity.increaseButton.setEnabled(true);
		}
		// The picker is useless when the count can move in neither direction and the current
		// count cannot be bought from the available stock.
		if (!activity.decreaseButton.isEnabled()
				&& !activity.increaseButton.isEnabled()
				&& (number < 1 || number > minInventory)) {
			// Example: an inventory of 0 with a count of 1 disables both buttons, and since 1
			// exceeds 0 the picker is disabled too. An inventory of 1 with a count of 1 also
			// disables both buttons but keeps the picker enabled.
			activity.confirmView.setEnabled(false);
		} else {
			activity.confirmView.setEnabled(true);
		}
	}
}
