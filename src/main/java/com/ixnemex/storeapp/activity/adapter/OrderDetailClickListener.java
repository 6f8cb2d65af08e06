/*
 * Opens MyOrderDetailActivity for one created order, passing its id under ORDER_ID. If the adapter
 * holds exactly one result, the current activity is also finished after the detail screen starts.
 */
package com.ixnemex.storeapp.activity.adapter;

import android.content.Intent;
import android.view.View;

import com.ixnemex.storeapp.activity.main.myorder.MyOrderDetailActivity;
import com.ixnemex.storeapp.bean.myorder.OrderCreateResultBean;

class OrderDetailClickListener implements View.OnClickListener {

	final OrderResultAdapter adapter;
	final OrderCreateResultBean result;

	OrderDetailClickListener(OrderResultAdapter adapter, OrderCreateResultBean result) {
		super();
		this.adapter = adapter;
		this.result = result;
	}

	@Override
	public void onClick(View v) {
		// Nothing happens when the adapter's result list is null.
		if (adapter.results != null) {
			Intent detailIntent = new Intent(adapter.activity, MyOrderDetailActivity.class);
			detailIntent.putExtra("ORDER_ID", result.getOrderId());
			adapter.activity.startActivity(detailIntent);
			//只有一个订单时关闭当前页面
			if (adapter.getCount() == 1) {
				adapter.activity.finish();
			}
		}
	}

}
