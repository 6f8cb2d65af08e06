/*
 * Selects detailCheck among the four options (detail, category, product, other) by unchecking the
 * other three. A click on the already checked option returns early and changes nothing.
 */
package com.ixnemex.storeapp.activity.shopping;

import android.view.View;

class BillOption3ClickListener implements View.OnClickListener {
	final BillSelectActivity activity;
	BillOption3ClickListener(BillSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.detailCheck.isChecked()) {
			return;
		}
		
		activity.detailCheck.setCheck(true);
		activity.categoryCheck.setCheck(false);
		activity.productCheck.setCheck(false);
		activity.otherCheck.setCheck(false);
	}
}
