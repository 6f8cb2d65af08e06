/*
 * Click handler on the refund screen that hands each tap straight to
 * RefundmentActivity.submitRefundRequest.
 */
package com.ixnemex.storeapp.activity.main.myorder;

import android.view.View;

class RefundActionClickListener implements View.OnClickListener
{
	final RefundmentActivity activity ;
	RefundActionClickListener(RefundmentActivity activity)
	{
		this.activity = activity ;
	}
	@Override
	public void onClick(View v)
	{
		activity.submitRefundRequest() ;
	}
}
