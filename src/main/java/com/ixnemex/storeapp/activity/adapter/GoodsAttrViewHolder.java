/*
 * Caches the views of one product row, so GoodsAttrAdapter looks them up only when a row is first
 * inflated.
 */
package com.ixnemex.storeapp.activity.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnemex.storeapp.ctview.SquareImageView;

class GoodsAttrViewHolder {

	SquareImageView productImage;
	
	ImageView iconImage;
	
	SquareImageView thumbnailImage;
	
	TextView nameView;
	
	TextView priceView;
	
	LinearLayout rulesLayout;
}
