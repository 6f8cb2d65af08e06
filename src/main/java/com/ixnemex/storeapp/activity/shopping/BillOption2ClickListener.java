/*
 * Mirror of the personal option: it checks companyCheck and unchecks personalCheck, ignoring
 * clicks while companyCheck is already checked.
 */
package com.ixnemex.storeapp.activity.shopping;

import android.view.View;

class BillOption2ClickListener implements View.OnClickListener {
	final BillSelectActivity activity;
	BillOption2ClickListener(BillSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.companyCheck.isChecked()) {
			return;
		}
		
		activity.personalCheck.setCheck(false);
		activity.companyCheck.setCheck(true);
	}
}
