/*
 * Enables or disables the product page's minus and plus buttons on each quantity change. Minus is
 * enabled only above 1, and plus only while the quantity is below both the stock and 99.
 */
package com.ixnemex.storeapp.ac.productdetail;

import android.text.Editable;
import android.text.TextWatcher;

class QuantityTextWatcher2 implements TextWatcher {
	final ProductBasePageFragment host;
	QuantityTextWatcher2(final ProductBasePageFragment host) {
		this.host = host;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		int quantity = Integer.valueOf(host.quantityView.getText().toString());
		if (quantity <= 1) {
			host.decreaseButton.setEnabled(false);
		} else {
			host.decreaseButton.setEnabled(true);
		}
		int currentCount = host.productBase.getProduct().getTotalInventory();

		// For example, stock 150 with quantity 99 disables plus, and stock 3 with quantity 3
		// disables it too.
		if (quantity >= currentCount || quantity >= 99) {
			host.increaseButton.setEnabled(false);
		} else {
			host.increaseButton.setEnabled(true);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
