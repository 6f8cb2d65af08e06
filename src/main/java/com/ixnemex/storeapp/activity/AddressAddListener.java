/*
 * Click handler that opens AddressEditActivity in NEW mode for a result under request code 1050,
 * so the outcome comes back to AddressManagerActivity.
 */
package com.ixnemex.storeapp.activity;

import android.content.Intent;
import android.view.View;

class AddressAddListener implements View.OnClickListener {
	final AddressManagerActivity activity;

    AddressAddListener(AddressManagerActivity activity){
        this.activity = activity;
    }
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, AddressEditActivity.class);
		intent.putExtra("OPEN_METHOD", "NEW");
		activity.startActivityForResult(intent, 1050);
	}

}
