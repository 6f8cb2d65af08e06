/*
 * Selects productCheck among the four options (detail, category, product, other) by unchecking the
 * other three. A click on the already checked option returns early and changes nothing.
 */
package com.ixnemex.storeapp.activity.shopping;

import android.view.View;

class BillOption5ClickListener implements View.OnClickListener {
	final BillSelectActivity activity;
	BillOption5ClickListener(BillSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.productCheck.isChecked()) {
			return;
		}
		
		activity.productCheck.setCheck(true);
		activity.categoryCheck.setCheck(false);
		activity.detailCheck.setCheck(false);
		activity.otherCheck.setCheck(false);
	}
}
