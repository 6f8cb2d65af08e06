/*
 * Raises the product page quantity by one while it is below the limit. The limit is the stock, or
 * 99 when stock exceeds 100, so with stock 5 the count stops at 5.
 */
package com.ixnemex.storeapp.ac.productdetail;

import android.view.View;

class IncreaseClickListener2 implements View.OnClickListener {
	final ProductBasePageFragment host;
	IncreaseClickListener2(final ProductBasePageFragment host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		int count = Integer.valueOf(host.quantityView.getText().toString()
				.trim());
		int gc = host.productBase.getProduct().getTotalInventory();
		int max = gc > 100 ? 99 : gc;
		if(count < max ){
			host.quantityView.setText((count + 1) + "");
		}
	}
}
