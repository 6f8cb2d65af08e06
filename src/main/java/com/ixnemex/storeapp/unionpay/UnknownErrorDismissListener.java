/*
 * Button handler for the dialog shown when a successful trade response has no transaction number;
 * clicking only dismisses the dialog.
 */
package com.ixnemex.storeapp.unionpay;

import android.content.DialogInterface;

class UnknownErrorDismissListener implements DialogInterface.OnClickListener
{
	final UnionPayTradeCallback	callback;
	
	UnknownErrorDismissListener(UnionPayTradeCallback callback)
	{
		this.callback = callback;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
