/*
 * Confirm button of the single-wheel picker.
 */
package com.ixnemex.storeapp.ctview.pickerview;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Hands the selected text to the listener, then closes the window.
 */
class CityPickerConfirmListener implements OnClickListener {
	final CityPickerWindow window;

	CityPickerConfirmListener(CityPickerWindow window) {
		this.window = window;
	}

	@Override
	public void onClick(View v) {
		// Reports before dismissing, so the listener gets the wheel's position while the window is
		// still up; the second argument is always empty.
		window.listener.onCitySelected(window.getSelectedItem(), "");
		window.dismiss();
	}
}
