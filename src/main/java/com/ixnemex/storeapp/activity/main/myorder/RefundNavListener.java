/*
 * Opens RefundmentActivity for the order on the detail screen, passing the whole order detail
 * serialized as JSON text under the TAG_MyOrderDetailBean extra.
 */
package com.ixnemex.storeapp.activity.main.myorder;

import android.content.Intent;
import android.view.View;

import com.ixnemex.storeapp.utils.JsonUtil;

class RefundNavListener implements View.OnClickListener {
	final MyOrderDetailActivity activity;

	RefundNavListener(MyOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, RefundmentActivity.class);
		intent.putExtra("TAG_MyOrderDetailBean",
				JsonUtil.toJson(activity.orderDetail));
		activity.startActivity(intent);
	}
}
