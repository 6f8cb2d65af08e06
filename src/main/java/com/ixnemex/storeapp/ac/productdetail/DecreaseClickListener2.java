/*
 * Lowers the product page quantity by one but never below 1 through this button. For example, 2
 * becomes 1 and 1 stays 1.
 */
package com.ixnemex.storeapp.ac.productdetail;

import android.view.View;

class DecreaseClickListener2 implements View.OnClickListener {
	final ProductBasePageFragment host;

	DecreaseClickListener2(final ProductBasePageFragment host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		int count = Integer.valueOf(host.quantityView.getText().toString()
				.trim());
		if (count > 1) {
			host.quantityView.setText((count - 1) + "");
		}
	}
}
