/*
 * Returns the chosen refund items to the calling screen as JSON in TAG_REFUNDMENT_PRODUCTS_ITEMS,
 * then finishes this activity.
 */
package com.ixnemex.storeapp.activity.main.myorder;

import android.content.Intent;
import android.view.View;

import com.ixnemex.storeapp.utils.JsonUtil;

class RefundProductListSubmitListener implements View.OnClickListener{
	final RefundmentProductListActivity activity;

	RefundProductListSubmitListener(RefundmentProductListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("TAG_REFUNDMENT_PRODUCTS_ITEMS",
				JsonUtil.toJson(this.activity.refundItems));
		// The result code is 3028, not RESULT_OK, so the caller must check for 3028 to read these
		// items.
		this.activity.setResult(3028, intent);
		this.activity.finish();
	}
}
