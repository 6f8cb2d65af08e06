/*
 * On confirm, passes the formatted selection from getSelectedDate to the window's listener and
 * then dismisses. The listener must not be null.
 */
package com.ixnemex.storeapp.ctview.pickerview;

import android.view.View;
import android.view.View.OnClickListener;

class DatePickerConfirmListener implements OnClickListener {
	final DatePickerWindow window;

	DatePickerConfirmListener(DatePickerWindow window) {
		this.window = window;
	}

	@Override
	public void onClick(View v) {
		window.listener.onDateSelected(window.getSelectedDate());
		window.dismiss();
	}

}
