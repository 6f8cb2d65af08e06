/*
 * Opens attribute selection with true once the product data is loaded; clicks made before loading
 * do nothing.
 */
package com.ixnemex.storeapp.ac.productpage;

import android.view.View;

class RuleClickListener implements View.OnClickListener {

	final ProductPageActivity activity;

	RuleClickListener(final ProductPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		if (activity.productBase == null)
			return;
		activity.productBase.getRuleName();
		activity.openAttrSelect(true);
	}
}
