/*
 * Raises the product page's quantity by one while it stays below the product's usable stock.
 */
package com.ixnemex.storeapp.ac.productpage;

import android.view.View;

import com.ixnemex.storeapp.bean.productdetail.ProductDetailBean;

class IncreaseQuantityListener implements View.OnClickListener {

	final ProductPageActivity activity;

	final ProductDetailBean product;

	IncreaseQuantityListener(final ProductPageActivity activity, final ProductDetailBean product) {
		this.activity = activity;
		this.product = product;
	}

	@Override
	public void onClick(final View v) {
		final int quantity = Integer.valueOf(activity.quantityText.getText().toString().trim());
		final int totalInventory = product.getTotalInventory();
		// Stock above 100 is capped to 99: a stock of 150 allows up to 99, a stock of 100 stays at
		// 100, and a stock of 5 allows up to 5.
		final int inventory = totalInventory > 100 ? 99 : totalInventory;
		if (quantity < inventory)
			activity.quantityText.setText(quantity + 1 + "");
	}
}
