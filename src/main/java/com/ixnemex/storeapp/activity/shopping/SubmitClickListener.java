/*
 * Forwards each click straight to CheckActivity.submit and does no checks of its own.
 */
package com.ixnemex.storeapp.activity.shopping;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {

	final CheckActivity activity;

	SubmitClickListener(CheckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.submit();
	}

}
