/*
 * Holds references to the views of one order row, so a recycled row can be rebound without
 * repeated view lookups.
 */
package com.ixnemex.storeapp.activity.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meetme.android.horizontallistview.HorizontalListView;

class MyOrderViewHolder {
	ImageView thumbnail;
	TextView statusText;
	TextView titleText;
	HorizontalListView gallery;
	View payRow;
	TextView priceText;
	View trackRow;
	View confirmRow;
	View headerRow;
	View footerRow;
	View dividerRow;
}
