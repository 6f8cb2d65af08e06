/*
 * Shows a confirmation dialog when cancel is tapped. One button goes on to the activity's order
 * cancellation and the other only closes the dialog.
 */
package com.ixnemex.storeapp.activity.main.myorder;

import android.app.AlertDialog;
import android.view.View;

/**
 * 取消订单
 * 
 */
class CancelOrderClickListener implements View.OnClickListener {

	final MyOrderDetailActivity activity;

	CancelOrderClickListener(MyOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
		builder.setTitle("提示");
		builder.setMessage("您确定概要取消订单么？");
		// The confirming action sits in the negative-button slot. Both button listeners receive
		// this object and reach the activity through its activity field.
		builder.setNegativeButton("确定", new CancelOrderConfirmListener(
				CancelOrderClickListener.this));
		builder.setPositiveButton("取消", new CancelOrderDismissListener(
				CancelOrderClickListener.this));
		AlertDialog dialog = builder.create();
		dialog.show();
	}
}
