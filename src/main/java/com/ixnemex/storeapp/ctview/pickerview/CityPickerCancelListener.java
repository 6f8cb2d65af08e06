/*
 * Holds the window it belongs to and only dismisses it, so the selection listener never hears of a
 * cancel.
 */
package com.ixnemex.storeapp.ctview.pickerview;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Closes the window without notifying the listener.
 */
class CityPickerCancelListener implements OnClickListener {
	final CityPickerWindow window;

	CityPickerCancelListener(CityPickerWindow window) {
		this.window = window;
	}

	@Override
	public void onClick(View v) {
		window.dismiss();
	}
}
