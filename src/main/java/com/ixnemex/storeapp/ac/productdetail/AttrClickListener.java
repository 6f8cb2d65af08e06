/*
 * Opens the count picker for the quantity field, with the current count preselected and the range
 * limited by the product's stock.
 */
package com.ixnemex.storeapp.ac.productdetail;

import android.view.View;

class AttrClickListener implements View.OnClickListener {
	final ProductBasePageFragment host;
	AttrClickListener(final ProductBasePageFragment host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		int count = Integer.valueOf(host.quantityView.getText().toString()
				.trim());
		final int selected = count;
		int gc = host.productBase.getProduct().getTotalInventory();
		// Stock below 1 is raised to 1 so the range is never empty. Stock above 100 is capped at
		// 99, so 250 gives 1..99, while exactly 100 gives 1..100.
		if(gc < 1)
			gc = 1;
		final int max = gc > 100 ? 99 : gc;
		host.picker.setRange(1, max);
		host.picker.show("number", selected);
	}
}
