/*
 * Caches the name, value and indicator views of one filter row.
 */
package com.ixnemex.storeapp.activity.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 商品过滤器项ViewHolder
 * */
class FilterViewHolder {
	TextView nameView;
	TextView valueView;
	ImageView indicatorView;
}
