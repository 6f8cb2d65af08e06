/*
 * Caches a groupon row's child views, including the order count and the full-deal mask.
 */
package com.ixnemex.storeapp.activity.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class GrouponListViewHolder {
	ImageView photo;

	TextView nameText;

	TextView descriptionText;

	TextView priceText;

	TextView marketPriceText;
	
	TextView orderCountText;

	ImageView soldOutMask;
}
