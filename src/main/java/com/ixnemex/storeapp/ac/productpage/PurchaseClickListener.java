/*
 * Opens the number picker popup on the current quantity, limited to the range the stock allows.
 */
package com.ixnemex.storeapp.ac.productpage;

import android.view.View;

import com.ixnemex.storeapp.bean.productdetail.ProductDetailBean;

class PurchaseClickListener implements View.OnClickListener {

	final ProductPageActivity activity;

	final ProductDetailBean product;

	PurchaseClickListener(final ProductPageActivity activity, final ProductDetailBean product) {
		this.activity = activity;
		this.product = product;
	}

	@Override
	public void onClick(final View v) {
		final int quantity = Integer.valueOf(activity.quantityText.getText().toString().trim());
		int inventory = product.getTotalInventory();
		// A stock below 1 is raised to 1 so the range is never empty, and stock above 100 is
		// capped to 99: a stock of 0 gives 1..1, and 250 gives 1..99.
		if (inventory < 1)
			inventory = 1;
		activity.pickerPopup.setRange(1, inventory > 100 ? 99 : inventory);
		activity.pickerPopup.show("number", quantity);
	}
}
