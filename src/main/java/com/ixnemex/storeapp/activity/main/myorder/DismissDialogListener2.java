/*
 * Dialog button handler that only closes the dialog it was pressed in and leaves the tracking
 * screen open.
 */
package com.ixnemex.storeapp.activity.main.myorder;

import android.content.DialogInterface;

class DismissDialogListener2 implements DialogInterface.OnClickListener
{
	final MyOrderTrackActivity activity ;
	DismissDialogListener2(MyOrderTrackActivity activity)
	{
		this.activity = activity ;
	}
	@Override
	public void onClick(DialogInterface dialog,int which)
	{
		dialog.dismiss();
	}
}
