/*
 * Scroll callback that re-reads the typed top-up amount only when item is -2; any other item is
 * ignored.
 */
package com.ixnemex.storeapp.activity.main.mine;

import com.ixnemex.storeapp.ctview.ScrollCallback;

class RechargeDialogListener implements ScrollCallback {
	final UserTopUpRechargeActivity activity;

	RechargeDialogListener(UserTopUpRechargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrolled(int item) {
		if (-2 == item) {
			activity.updateAmountFromInput();
		}
	}
}
