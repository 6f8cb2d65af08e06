/*
 * Opens LoginActivity from the cart fragment. It puts MainActivity's simple class name into the
 * FROM_AC extra and starts the intent through the fragment rather than the activity.
 */
package com.ixnemex.storeapp.ac.main;

import android.content.Intent;
import android.view.View;

import com.ixnemex.storeapp.ac.login.LoginActivity;

class MAShoppingCarLoginClickListener implements View.OnClickListener {
	final MAShoppingCarFra fragment;
	MAShoppingCarLoginClickListener(MAShoppingCarFra fra)
	{
		fragment = fra;
	}

	@Override
	public void onClick(View view) {
		Intent intent1 = new Intent(fragment.activity, LoginActivity.class);
		intent1.putExtra("FROM_AC", MainActivity.class.getSimpleName());
		fragment.startActivity(intent1);
	}
}
