/*
 * Click handler that only shows the addressSelectWindow held by AddressEditActivity; it saves
 * nothing itself.
 */
package com.ixnemex.storeapp.activity;

import android.view.View;

class AddressEditConfirmListener implements View.OnClickListener {
	final AddressEditActivity activity;

    AddressEditConfirmListener(AddressEditActivity activity){
        this.activity = activity;
    }
	@Override
	public void onClick(View v) {
		activity.addressSelectWindow.show();
	}

}
