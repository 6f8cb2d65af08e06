/*
 * Caches a cart row's subviews once, when the row is inflated, in the view's tag.
 * ShoppingItemAdapter reuses them when the row is recycled.
 */
package com.ixnemex.storeapp.common.shoppingcar;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

class ViewHolder {
	CheckBox checkBox;
	ListView productList;
	TextView typeText;
	TextView countText;
	View countLayout;
	TextView priceText;
	TextView discountText;
	View discountLayout;
	TextView warningText;
}
