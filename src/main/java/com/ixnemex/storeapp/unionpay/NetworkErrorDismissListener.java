/*
 * Button handler for the network-error dialog shown when the trade-number request fails; clicking
 * only dismisses the dialog.
 */
package com.ixnemex.storeapp.unionpay;

import android.content.DialogInterface;

class NetworkErrorDismissListener implements DialogInterface.OnClickListener
{
	final UnionPayTradeCallback	callback;
	
	NetworkErrorDismissListener(UnionPayTradeCallback callback)
	{
		this.callback = callback;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
