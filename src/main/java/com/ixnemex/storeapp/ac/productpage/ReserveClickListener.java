/*
 * Opens the cart helper's input dialog for an arrival notice. It is prefilled with the signed-in
 * user's mobile number, or left empty when no one is signed in.
 */
package com.ixnemex.storeapp.ac.productpage;

import android.view.View;

import com.ixnemex.storeapp.db.entity.UserBean;

class ReserveClickListener implements View.OnClickListener {

	final ProductPageActivity activity;

	ReserveClickListener(final ProductPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		final UserBean user = activity.getCurrentUser();
		final String mobile = (user == null ? "" : user.getMobile());
		activity.cartHelper.showWithHint("预定到货通知", "请填写手机号或邮箱", mobile);
	}
}
