/*
 * One listener type with two modes, chosen by the constructor used. With an order, a click opens
 * the adapter's pay-method dialog for that order and row. Without one, it updates the adapter's
 * pay-method boxes and stores PayMethod.valueOf(methodIndex) as the selection.
 */
package com.ixnemex.storeapp.activity.adapter;

import android.view.View;

import com.ixnemex.storeapp.bean.myorder.MyOrderBean;
import com.ixnemex.storeapp.common.PayMethod;

class PayMethodClickListener implements View.OnClickListener {

	final MyOrderAdapter adapter;

	private int methodIndex;
	private View payView;
	private MyOrderBean order;
	private int position;

	public PayMethodClickListener(MyOrderAdapter adapter, int methodIndex,
			View payView) {
		this.adapter = adapter;
		this.methodIndex = methodIndex;
		this.payView = payView;
	}

	public PayMethodClickListener(MyOrderAdapter adapter, MyOrderBean order,
			int position) {
		this.adapter = adapter;
		this.order = order;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// order stays null only when the methodIndex constructor was used, and that decides which
		// mode runs.
		if (order != null) {
			adapter.showPayMethodDialog(order, position);
		} else {
			adapter.updatePayMethodBoxes(methodIndex, payView);
			adapter.selectedPayMethod = PayMethod.valueOf(methodIndex);
		}
	}

}
