/*
 * Button handler on the empty history view that sends the user back to MainActivity, naming the 首页
 * fragment in the TO_FRAGMENT extra.
 */
package com.ixnemex.storeapp.activity.main.myorder;

import android.content.Intent;
import android.view.View;

import com.ixnemex.storeapp.ac.main.MainActivity;

class HistoryEmptyGoHomeListener2 implements View.OnClickListener
{
	final HistoryOrderFragment fragment ;
	HistoryEmptyGoHomeListener2(HistoryOrderFragment fragment)
	{
		this.fragment = fragment ;
	}
	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(fragment.getActivity(), MainActivity.class);
		// The extra carries the enum constant's toString, so MainActivity has to read it back by
		// the same name.
		intent.putExtra("TO_FRAGMENT", MainActivity.MainFragment.首页.toString());
		fragment.startActivity(intent);
	}
}
