/*
 * Button handler for the failed-payment dialog; clicking only dismisses the dialog and leaves the
 * payment screen open.
 */
package com.ixnemex.storeapp.unionpay;

import android.content.DialogInterface;

class PaymentFailDismissListener implements DialogInterface.OnClickListener
{
	final BaseUnionPayActivity	activity;
	
	PaymentFailDismissListener(BaseUnionPayActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
