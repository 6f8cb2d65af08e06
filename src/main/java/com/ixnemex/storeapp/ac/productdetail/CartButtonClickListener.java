/*
 * Opens the shopping cart when a user is logged in and the login screen otherwise. The login check
 * goes through the activity returned by GoodsAttrSelActivity.getActivity(), which is also the
 * context of both intents.
 */
package com.ixnemex.storeapp.ac.productdetail;

import android.content.Intent;
import android.view.View;

import com.ixnemex.storeapp.ac.login.LoginActivity;
import com.ixnemex.storeapp.common.shoppingcar.ShoppingCarNewActivity;

class CartButtonClickListener implements View.OnClickListener {
    final GoodsAttrSelActivity activity;

    CartButtonClickListener(final GoodsAttrSelActivity activity) {
	this.activity = activity;
    }

    @Override
    public void onClick(View v) {
	if (activity.getActivity().getCurrentUser() != null) {
	    Intent intent = new Intent(activity.getActivity(),
		    ShoppingCarNewActivity.class);
	    activity.startActivity(intent);
	} else {
	    Intent intent = new Intent(activity.getActivity(), LoginActivity.class);
	    activity.startActivity(intent);
	}

    }
}
