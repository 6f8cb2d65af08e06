/*
 * Caches a recommend cell's photo, price, name and sold-count views.
 */
package com.ixnemex.storeapp.activity.adapter;

import android.widget.TextView;

import com.ixnemex.storeapp.ctview.SquareImageView;

class RecommendViewHolder {
	SquareImageView photo;
	TextView priceText;
	TextView nameText;
	TextView saleCountText;
}
