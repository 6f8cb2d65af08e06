/*
 * Closes the address picker when the cancel button is tapped, without reporting anything to its
 * listener.
 */
package com.ixnemex.storeapp.ctview.pickerview;

import android.view.View;
import android.view.View.OnClickListener;

class AddressDismissListener implements OnClickListener {
	final AddressSelectWindow window;

	AddressDismissListener(AddressSelectWindow window) {
		this.window = window;
	}

	@Override
	public void onClick(View v) {
		window.dismiss();
	}

}
