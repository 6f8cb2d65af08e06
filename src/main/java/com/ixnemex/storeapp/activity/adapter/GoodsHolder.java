package com.ixnemex.storeapp.activity.adapter;

import android.widget.TextView;

import com.ixnemex.storeapp.ctview.SquareImageView;

/**
 * View cache for a product cell.
 */
class GoodsHolder {
	SquareImageView photoView;
	TextView priceView;
	TextView nameView;
}
