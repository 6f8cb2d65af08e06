/*
 * Closes the registration screen: RegActivity gives this listener to its login button, and a click
 * calls finish on that activity.
 */
package com.ixnemex.storeapp.ac.reg;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final RegActivity activity;

	CloseClickListener(RegActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
