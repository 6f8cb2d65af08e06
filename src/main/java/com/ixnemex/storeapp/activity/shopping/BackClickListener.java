/*
 * Routes a back-button click to the checkout activity's onBackPressed, so it behaves like the
 * system back key.
 */
package com.ixnemex.storeapp.activity.shopping;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final CheckActivity activity;
	BackClickListener(CheckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
