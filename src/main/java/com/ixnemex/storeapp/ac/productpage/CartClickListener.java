/*
 * Routes the cart button by sign-in state: with no current user it opens the login screen,
 * otherwise the shopping cart screen.
 */
package com.ixnemex.storeapp.ac.productpage;

import android.content.Intent;
import android.view.View;

import com.ixnemex.storeapp.ac.login.LoginActivity;
import com.ixnemex.storeapp.common.shoppingcar.ShoppingCarNewActivity;

class CartClickListener implements View.OnClickListener {

	final ProductPageActivity activity;

	CartClickListener(final ProductPageActivity activity) {
		this.activity = activity;

	}

	@Override
	public void onClick(final View v) {
		// The user is looked up through the activity's getActivity() result, while both intents
		// are started from the product page itself.
		if (activity.getActivity().getCurrentUser() == null) {
			final Intent login = new Intent(activity.getActivity(), LoginActivity.class);
			activity.startActivity(login);
		} else {
			final Intent cars = new Intent(activity.getActivity(), ShoppingCarNewActivity.class);
			activity.startActivity(cars);
		}
	}
}
