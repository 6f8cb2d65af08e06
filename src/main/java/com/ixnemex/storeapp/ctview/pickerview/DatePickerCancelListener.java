/*
 * Closes the date picker when the cancel button is tapped, without calling its DateSelectListener.
 */
package com.ixnemex.storeapp.ctview.pickerview;

import android.view.View;
import android.view.View.OnClickListener;

class DatePickerCancelListener implements OnClickListener {
	final DatePickerWindow window;

	DatePickerCancelListener(DatePickerWindow window) {
		this.window = window;
	}

	@Override
	public void onClick(View v) {
		window.dismiss();
	}

}
