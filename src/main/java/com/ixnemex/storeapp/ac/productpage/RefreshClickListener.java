/*
 * A click only shows the product page's address window; nothing is reloaded here directly.
 */
package com.ixnemex.storeapp.ac.productpage;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {

	final ProductPageActivity activity;

	RefreshClickListener(final ProductPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		activity.addressWindow.show();
	}
}
