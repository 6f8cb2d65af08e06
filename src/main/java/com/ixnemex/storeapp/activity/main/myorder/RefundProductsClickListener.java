/*
 * Click handler that opens RefundmentProductListActivity for a result, passing the activity's
 * current refundItems as JSON.
 */
package com.ixnemex.storeapp.activity.main.myorder;

import android.content.Intent;
import android.view.View;

import com.ixnemex.storeapp.utils.JsonUtil;

class RefundProductsClickListener implements View.OnClickListener
{
	final RefundmentActivity activity ;
	RefundProductsClickListener(RefundmentActivity activity)
	{
		this.activity = activity ;
	}
	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(activity.getActivity(), RefundmentProductListActivity.class);
		// The list is serialised when the user taps, so the screen receives the items as they
		// stand at that moment.
		intent.putExtra("TAG_REFUNDMENT_PRODUCTS_ITEMS", JsonUtil.toJson(activity.refundItems));
		// The reply arrives in RefundmentActivity.onActivityResult under 3024, which differs from
		// the 10324 used for the address picker.
		activity.startActivityForResult(intent, 3024) ;
	}
}
