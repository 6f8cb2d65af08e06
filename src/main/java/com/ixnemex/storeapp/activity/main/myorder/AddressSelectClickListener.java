/*
 * Click handler on the refund screen that opens AddressManagerActivity for a result, with the
 * ISGETRESUT extra set to yes and the current order's number attached.
 */
package com.ixnemex.storeapp.activity.main.myorder;

import android.content.Intent;
import android.view.View;

import com.ixnemex.storeapp.activity.AddressManagerActivity;

class AddressSelectClickListener implements View.OnClickListener
{
	final RefundmentActivity activity ;
	AddressSelectClickListener(RefundmentActivity activity)
	{
		this.activity = activity ;
	}
	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(activity , AddressManagerActivity.class);
		intent.putExtra("ISGETRESUT", "yes");
		// orderDetail and its order must already be loaded when the user taps, or this line
		// throws.
		intent.putExtra("OrderNumber", activity.orderDetail.getOrder().getOrderNumber());
		// The reply comes back through RefundmentActivity.onActivityResult with request code
		// 10324, so that handler must match this code.
		activity.startActivityForResult(intent, 10324);
	}
}
