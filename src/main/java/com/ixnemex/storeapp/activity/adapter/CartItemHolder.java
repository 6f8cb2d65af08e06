package com.ixnemex.storeapp.activity.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * View cache for one cart row, stored in the row's tag.
 */
class CartItemHolder {
	View contentView;
	View deleteView;
	CheckBox checkBox;
	ImageView photoView;
	TextView nameView;
	TextView ruleView;
	
	View quantityLayout;
	TextView quantityView;
	TextView priceView;
	
	View hintLayout;
	TextView hintText;
}
