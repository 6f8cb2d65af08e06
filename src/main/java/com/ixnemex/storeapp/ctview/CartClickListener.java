/*
 * Routes a tap on the cart entry. A logged-in user gets an intent for ShoppingCarNewActivity and
 * anyone else one for LoginActivity, and either intent is handed to host.dismissWithIntent instead
 * of being started here.
 */
package com.ixnemex.storeapp.ctview;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.ixnemex.storeapp.ac.login.LoginActivity;
import com.ixnemex.storeapp.common.shoppingcar.ShoppingCarNewActivity;

class CartClickListener implements OnClickListener {
	final AnimatedPopup host;

	CartClickListener(AnimatedPopup host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {

		if (host.activity.getCurrentUser() != null) {
			Intent intent = new Intent(host.activity, ShoppingCarNewActivity.class);
			host.dismissWithIntent(intent);
		} else {
			Intent intent = new Intent(host.activity, LoginActivity.class);
			host.dismissWithIntent(intent);
		}

	}

}
