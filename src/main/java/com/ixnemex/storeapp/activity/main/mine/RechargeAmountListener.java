/*
 * Click handler for one preset top-up choice, passing its stored amount to selectAmountItem.
 */
package com.ixnemex.storeapp.activity.main.mine;

import android.view.View;

/**
 * 充值选择金额
 */
class RechargeAmountListener implements View.OnClickListener {
	final UserTopUpRechargeActivity activity;
	private int amount;

	public RechargeAmountListener(UserTopUpRechargeActivity activity, int amount) {
		this.activity = activity;
		this.amount = amount;
	}

	@Override
	public void onClick(View v) {
		activity.selectAmountItem(amount);
		// Values below 6 also refresh the amount text: 5 does, while 6 only selects.
		if (6 > amount)
			activity.refreshAmountText();
	}
}
