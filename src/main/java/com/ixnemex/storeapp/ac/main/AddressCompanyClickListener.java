/*
 * Opens the address picker, UserAddressCompayActivity, when the home screen's location view is
 * tapped. MainFragment.onResume reloads the page if the app then reports that the address changed.
 */
package com.ixnemex.storeapp.ac.main;

import android.content.Intent;
import android.view.View;

import com.ixnemex.storeapp.activity.main.mine.UserAddressCompayActivity;

class AddressCompanyClickListener implements View.OnClickListener {

	final MainFragment fragment;

	AddressCompanyClickListener(MainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.activity.startActivity(new Intent(fragment.activity,
				UserAddressCompayActivity.class));
	}

}
