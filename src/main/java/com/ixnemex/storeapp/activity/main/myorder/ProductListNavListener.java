/*
 * Opens ProductListActivity with the detail's order items serialized to JSON in the PRODUCTS
 * extra.
 */
package com.ixnemex.storeapp.activity.main.myorder;

import android.content.Intent;
import android.view.View;

import com.ixnemex.storeapp.activity.shopping.ProductListActivity;
import com.ixnemex.storeapp.bean.myorder.MyOrderDetailProductBean;
import com.ixnemex.storeapp.utils.JsonUtil;

import java.util.List;

class ProductListNavListener implements View.OnClickListener {
	final MyOrderDetailActivity activity;

	ProductListNavListener(MyOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity,
				ProductListActivity.class);
		List<MyOrderDetailProductBean> prds = activity.orderDetail
				.getOrderItem();
		// Nothing is started when the item list is null; an empty list is still sent and opens the
		// screen.
		if (prds != null) {
			intent.putExtra("PRODUCTS",
					JsonUtil.toJson(prds));
			activity.startActivity(intent);
		}
	}
}
