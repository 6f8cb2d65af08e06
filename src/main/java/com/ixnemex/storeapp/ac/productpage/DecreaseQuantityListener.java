/*
 * Lowers the product page's quantity field by one, never going below 1.
 */
package com.ixnemex.storeapp.ac.productpage;

import android.view.View;

class DecreaseQuantityListener implements View.OnClickListener {

	final ProductPageActivity activity;

	DecreaseQuantityListener(final ProductPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		// The text is parsed as an int, so non-numeric text throws NumberFormatException; "3"
		// becomes "2", while "1" stays unchanged.
		final int quantity = Integer.valueOf(activity.quantityText.getText().toString().trim());
		if (quantity > 1)
			activity.quantityText.setText(quantity - 1 + "");
	}
}
