/*
 * Submit handler for a top-up: if the input method is active, it hides the keyboard and re-reads
 * the typed amount, then checks rechargeAmount.
 */
package com.ixnemex.storeapp.activity.main.mine;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class RechargeSubmitListener implements View.OnClickListener {
	final UserTopUpRechargeActivity activity;

	RechargeSubmitListener(UserTopUpRechargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm.isActive()) {
			imm.hideSoftInputFromWindow(activity.amountEdit.getWindowToken(), 0);// 隐藏软件盘

			activity.updateAmountFromInput();// 输入修改
		}
		// Only zero or negative amounts are refused here; any positive amount goes to
		// submitRecharge.
		if (activity.rechargeAmount <= 0) {
			activity.showToast("金额必须大于0，且必须为50的位数");
		} else {
			activity.submitRecharge(activity.rechargeAmount);
		}
	}
}
