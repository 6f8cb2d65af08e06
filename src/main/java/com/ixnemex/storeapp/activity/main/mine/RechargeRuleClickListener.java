/*
 * Click handler that opens the activity's addressWindow popup, which must already exist when
 * clicked.
 */
package com.ixnemex.storeapp.activity.main.mine;

import android.view.View;

class RechargeRuleClickListener implements View.OnClickListener {
	final UserTopUpRechargeActivity activity;

	RechargeRuleClickListener(UserTopUpRechargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.addressWindow.show();
	}
}
