/*
 * Dialog button handler that dials the delivery person's number held on MyOrderTrackActivity.
 */
package com.ixnemex.storeapp.activity.main.myorder;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class CallPhoneListener implements DialogInterface.OnClickListener
{
	final MyOrderTrackActivity activity ;
	CallPhoneListener(MyOrderTrackActivity activity)
	{
		this.activity = activity ;
	}
	@Override
	public void onClick(DialogInterface dialog ,int which)
	{
		// ACTION_CALL places the call directly and needs the CALL_PHONE permission; the number is
		// read when the button is tapped, not when the listener is built.
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + activity.deliveryManMobile));
		activity.startActivity(intent) ;
	}
}
