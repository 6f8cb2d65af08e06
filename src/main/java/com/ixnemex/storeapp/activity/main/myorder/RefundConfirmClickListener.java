/*
 * Asks the user to confirm a return before anything is submitted. The negative button only closes
 * the dialog; the positive one reaches the activity's submitRefund through
 * ConfirmRefundDialogListener.
 */
package com.ixnemex.storeapp.activity.main.myorder;

import android.app.AlertDialog;
import android.view.View;

class RefundConfirmClickListener implements View.OnClickListener{
	final RefundmentConfirmActivity activity;

	RefundConfirmClickListener(RefundmentConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this.activity)
				.setTitle("提示");
		builder.setMessage("退货将扣除赠送给您的积分、优惠券和余额，同时也会将您在购物时使用的积分、优惠券和余额直接退至您的即时到账户。确定要进行退货吗?");
		builder.setNegativeButton("取消", new CancelRefundDialogListener(
				RefundConfirmClickListener.this));
		builder.setPositiveButton("确认退货", new ConfirmRefundDialogListener(
				RefundConfirmClickListener.this));
		builder.show();
	}
}
