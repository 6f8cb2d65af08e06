/*
 * Click handler that opens AddressEditActivity with OPEN_METHOD set to NEW, started for a result
 * under request code 1050 so the answer returns to AddressManagerActivity.
 */
package com.ixnemex.storeapp.activity;

import android.content.Intent;
import android.view.View;

class AddressAddFabListener implements View.OnClickListener {
	final AddressManagerActivity activity;

    AddressAddFabListener(AddressManagerActivity activity){
        this.activity = activity;
    }
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, AddressEditActivity.class);
		intent.putExtra("OPEN_METHOD", "NEW");
		activity.startActivityForResult(intent, 1050);		
	}
}
