/*
 * Enables or disables the plus and minus buttons each time the quantity text changes, based on the
 * product's total stock.
 */
package com.ixnemex.storeapp.ac.productpage;

import android.text.Editable;
import android.text.TextWatcher;

import com.ixnemex.storeapp.bean.productdetail.ProductDetailBean;

class QuantityTextWatcher implements TextWatcher {

	final ProductPageActivity activity;

	final ProductDetailBean product;

	QuantityTextWatcher(final ProductPageActivity activity, final ProductDetailBean product) {
		this.activity = activity;
		this.product = product;
	}

	@Override
	public void afterTextChanged(final Editable s) {
		// Do nothing.
	}

	@Override
	public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
		// Do nothing.
	}

	@Override
	public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
		// Reads the field itself rather than s, and an empty or non-numeric text throws
		// NumberFormatException.
		final int quantity = Integer.valueOf(activity.quantityText.getText().toString());
		// Minus is off at 1 or below, so the quantity cannot drop under 1 through the button.
		if (quantity <= 1) {
			activity.decreaseButton.setEnabled(false);
		} else {
			activity.decreaseButton.setEnabled(true);
		}
		// Plus stays enabled only while the quantity is below both the stock and 99: stock 5 with
		// quantity 5 disables it, and stock 200 with quantity 99 also disables it.
		if (quantity < product.getTotalInventory() && quantity < 99) {
			activity.increaseButton.setEnabled(true);
		} else {
			activity.increaseButton.setEnabled(false);
		}
	}
}
