/*
 * Caches the photo and name views of one gift row.
 */
package com.ixnemex.storeapp.activity.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 赠品ViewHolder
 * */
class GiftProductViewHolder {
	ImageView photoView;
	TextView nameView;
}
