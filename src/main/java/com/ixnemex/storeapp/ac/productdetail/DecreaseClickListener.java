/*
 * Lowers the quantity shown in the attribute screen by one per tap, never below 1.
 */
package com.ixnemex.storeapp.ac.productdetail;

import android.view.View;

class DecreaseClickListener implements View.OnClickListener {
	final GoodsAttrSelActivity activity;

	DecreaseClickListener(GoodsAttrSelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int count = Integer.valueOf(activity.countText.getText().toString()
				.trim());
		// A count of 1 stays 1, and 3 becomes 2.
		if (count > 1) {
			count--;
			activity.countText.setText(count + "");
		}
	}
}
