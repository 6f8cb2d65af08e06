/*
 * Opens ProductEvaluationPageActivity for the current product and passes activity.productId in the
 * PRODUCT_ID extra, read at the time of the click.
 */
package com.ixnemex.storeapp.ac.productpage;

import android.content.Intent;
import android.view.View;

class OpenEvaluationListener implements View.OnClickListener {

	final ProductPageActivity activity;

	OpenEvaluationListener(final ProductPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		final Intent intent = new Intent(activity, ProductEvaluationPageActivity.class);
		intent.putExtra("PRODUCT_ID", activity.productId);
		activity.startActivity(intent);
	}
}
