/*
 * Opens ProductHtmlPageActivity for the current product and passes activity.productId as the
 * PRODUCT_ID extra, read at the moment of the click.
 */
package com.ixnemex.storeapp.ac.productpage;

import android.content.Intent;
import android.view.View;

class OpenProductHtmlListener implements View.OnClickListener {

	final ProductPageActivity activity;

	OpenProductHtmlListener(final ProductPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		final Intent intent = new Intent(activity, ProductHtmlPageActivity.class);
		intent.putExtra("PRODUCT_ID", activity.productId);
		activity.startActivity(intent);
	}
}
