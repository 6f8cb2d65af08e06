/*
 * Forwards every click on the view it is attached to into the activity's deleteAddress, passing
 * along the clicked view.
 */
package com.ixnemex.storeapp.activity;

import android.view.View;

class AddressEditClickListener implements View.OnClickListener {

	final AddressEditActivity activity;

	AddressEditClickListener(AddressEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.deleteAddress(v);
	}

}
