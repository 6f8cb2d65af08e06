/*
 * Opens the address manager screen for a result when its view is clicked, acting for the
 * CheckActivity it holds. The chosen address comes back to that activity's onActivityResult under
 * request code 1022.
 */
package com.ixnemex.storeapp.activity.shopping;

import android.content.Intent;
import android.view.View;

import com.ixnemex.storeapp.activity.AddressManagerActivity;

class AddressPickerLauncher implements View.OnClickListener {

	final CheckActivity activity;

	AddressPickerLauncher(CheckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, AddressManagerActivity.class);
		intent.putExtra("ISGETRESUT", "yes");
		activity.startActivityForResult(intent, 1022);
	}

}
