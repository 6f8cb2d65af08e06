/*
 * Turns every message dispatched to this handler into a back press on the product page, whatever
 * the message holds.
 */
package com.ixnemex.storeapp.ac.productpage;

import android.os.Handler;
import android.os.Message;

class BackPressHandler extends Handler {

	final ProductPageActivity activity;

	BackPressHandler(final ProductPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void dispatchMessage(final Message msg) {
		activity.onBackPressed();
	}
}
