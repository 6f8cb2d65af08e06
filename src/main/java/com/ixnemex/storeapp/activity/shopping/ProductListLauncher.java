/*
 * Opens ProductListByPackageActivity when clicked, passing the activity's shoppingItemsJson as it
 * stands at that moment, with NEED_NAVIGATION set to false. It uses startActivity, so nothing is
 * returned to CheckActivity.
 */
package com.ixnemex.storeapp.activity.shopping;

import android.content.Intent;
import android.view.View;

/**
 * 显示所有产品
 */
class ProductListLauncher implements View.OnClickListener {

	final CheckActivity activity;

	ProductListLauncher(CheckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ProductListByPackageActivity.class);
		intent.putExtra("NEED_NAVIGATION", false);
		intent.putExtra("SHOPPING_ITEMS", activity.shoppingItemsJson);
		activity.startActivity(intent);
	}

}
