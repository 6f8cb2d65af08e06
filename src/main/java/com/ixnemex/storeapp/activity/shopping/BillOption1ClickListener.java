/*
 * Makes personalCheck the checked one of the personal/company pair; a click while it is already
 * checked returns early, so the click never clears it.
 */
package com.ixnemex.storeapp.activity.shopping;

import android.view.View;

class BillOption1ClickListener implements View.OnClickListener {
	final BillSelectActivity activity;
	BillOption1ClickListener(BillSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.personalCheck.isChecked()) {
			return;
		}
		
		activity.personalCheck.setCheck(true);
		activity.companyCheck.setCheck(false);
	}
}
