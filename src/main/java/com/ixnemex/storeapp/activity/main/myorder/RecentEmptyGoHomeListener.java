/*
 * Sends the user from the empty recent-orders view to MainActivity, putting the name of
 * MainFragment.首页 in the TO_FRAGMENT extra. The intent is started from the fragment, using its
 * host activity as the context.
 */
package com.ixnemex.storeapp.activity.main.myorder;

import android.content.Intent;
import android.view.View;

import com.ixnemex.storeapp.ac.main.MainActivity;
import com.ixnemex.storeapp.ac.main.MainActivity.MainFragment;

class RecentEmptyGoHomeListener implements View.OnClickListener {
	final MyOrderRecentFragment owner;

	RecentEmptyGoHomeListener(MyOrderRecentFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner.getActivity(), MainActivity.class);
		intent.putExtra("TO_FRAGMENT", MainFragment.首页.toString());
		owner.startActivity(intent);
	}
}
