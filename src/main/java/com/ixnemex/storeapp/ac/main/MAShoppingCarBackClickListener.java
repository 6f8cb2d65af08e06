/*
 * Passes a click on the shopping-cart fragment's back control to its host activity's
 * onBackPressed, so the host's tab rules decide what happens.
 */
package com.ixnemex.storeapp.ac.main;

import android.view.View;

class MAShoppingCarBackClickListener implements View.OnClickListener {
	final MAShoppingCarFra fragment;
	MAShoppingCarBackClickListener(MAShoppingCarFra fra)
	{
		fragment = fra;
	}

	@Override
	public void onClick(View view) {
		fragment.activity.onBackPressed();
	}
}
