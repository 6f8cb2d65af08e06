/*
 * Caches the value text view of one filter value row.
 */
package com.ixnemex.storeapp.activity.adapter;

import android.widget.TextView;

/**
 * 商品过滤器值项视图持有者
 * */
class FilterValueViewHolder {
	TextView valueView;
}
