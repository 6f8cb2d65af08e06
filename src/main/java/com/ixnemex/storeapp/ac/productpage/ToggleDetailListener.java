/*
 * A click opens attribute selection with false, the counterpart to RuleClickListener's call with
 * true.
 */
package com.ixnemex.storeapp.ac.productpage;

import android.view.View;

class ToggleDetailListener implements View.OnClickListener {

	final ProductPageActivity activity;

	ToggleDetailListener(final ProductPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		activity.openAttrSelect(false);
	}
}
