/*
 * Caches one grid cell's child views so a recycled cell can be rebound without findViewById
 * lookups.
 */
package com.ixnemex.storeapp.activity.adapter;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnemex.storeapp.ctview.SquareImageView;

class GoodsGridViewHolder {
	SquareImageView photo;

	TextView priceText;

	TextView nameText;

	TextView evaluationText;

	Button buyButton;
	
	LinearLayout promotionContainer;
	
	SquareImageView soldOutMask;
}
