/*
 * Retry action for the order detail screen: each click simply runs the activity's confirmOrder
 * call again.
 */
package com.ixnemex.storeapp.activity.main.myorder;

import android.view.View;

class MyOrderDetailRetryListener implements View.OnClickListener {
	final MyOrderDetailActivity activity;

	MyOrderDetailRetryListener(MyOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.confirmOrder();
	}
}
