/*
 * Caches one list row's child views, including the market price, for rebinding recycled rows.
 */
package com.ixnemex.storeapp.activity.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class GoodsListViewHolder {
	ImageView photo;

	TextView nameText;

	TextView evaluationText;

	TextView priceText;

	TextView marketPriceText;

	Button buyButton;

	LinearLayout promotionContainer;

	ImageView soldOutMask;

}
