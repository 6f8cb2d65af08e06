/*
 * Button handler for the dialog that shows the server's error message for the trade request;
 * clicking only dismisses the dialog.
 */
package com.ixnemex.storeapp.unionpay;

import android.content.DialogInterface;

class ResponseErrorDismissListener implements DialogInterface.OnClickListener
{
	final UnionPayTradeCallback	callback;
	
	ResponseErrorDismissListener(UnionPayTradeCallback callback)
	{
		this.callback = callback;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
