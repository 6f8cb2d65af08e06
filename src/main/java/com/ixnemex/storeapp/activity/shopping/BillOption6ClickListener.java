/*
 * Selects otherCheck among the four options (detail, category, product, other) by unchecking the
 * other three. A click on the already checked option returns early and changes nothing.
 */
package com.ixnemex.storeapp.activity.shopping;

import android.view.View;

class BillOption6ClickListener implements View.OnClickListener {
	final BillSelectActivity activity;
	BillOption6ClickListener(BillSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.otherCheck.isChecked()) {
			return;
		}
		
		activity.otherCheck.setCheck(true);
		activity.categoryCheck.setCheck(false);
		activity.productCheck.setCheck(false);
		activity.detailCheck.setCheck(false);
	}
}
