/*
 * Button handler for the payment-success dialog. It dismisses the dialog, opens MainActivity with
 * a TO_FRAGMENT extra naming the 我的 tab, and finishes the payment screen so that back does not
 * return to it.
 */
package com.ixnemex.storeapp.unionpay;

import android.content.DialogInterface;
import android.content.Intent;

import com.ixnemex.storeapp.ac.main.MainActivity;
import com.ixnemex.storeapp.ac.main.MainActivity.MainFragment;

class OpenMineFragmentListener implements DialogInterface.OnClickListener
{
	final BaseUnionPayActivity	activity;
	
	OpenMineFragmentListener(BaseUnionPayActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		/* 支付成功后回到首页"我的"界面 */
		Intent intent = new Intent(activity.getActivity(), MainActivity.class);
		intent.putExtra("TO_FRAGMENT", MainFragment.我的.toString());
		activity.getActivity().startActivity(intent);
		activity.getActivity().finish();
	}
}
