/*
 * Caches the photo, name, price and action views of one favorite row.
 */
package com.ixnemex.storeapp.activity.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 商品收藏项视图持有者
 * */
class FavoriteViewHolder {
	ImageView photoView;
	TextView
		nameView, 
		priceView, 
		clickView;
}
