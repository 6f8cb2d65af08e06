/*
 * Opens MainActivity from the cart, using the TO_FRAGMENT extra to ask it to show the fragment
 * named by the MainFragment.首页 constant's toString().
 */
package com.ixnemex.storeapp.activity.shopping;

import android.content.Intent;
import android.view.View;

import com.ixnemex.storeapp.ac.main.MainActivity;
import com.ixnemex.storeapp.ac.main.MainActivity.MainFragment;

class HomeClickListener implements View.OnClickListener {
	final ShoppingCarActivity activity;
	HomeClickListener(ShoppingCarActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.getActivity(), MainActivity.class);
		intent.putExtra("TO_FRAGMENT", MainFragment.首页.toString());
		activity.startActivity(intent);
	}
}
