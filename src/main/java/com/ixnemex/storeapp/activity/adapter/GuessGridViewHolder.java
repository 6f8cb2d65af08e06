/*
 * Caches a guess cell's photo, name and price views.
 */
package com.ixnemex.storeapp.activity.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class GuessGridViewHolder {

	ImageView photo;
	
	TextView nameText;
	
	TextView priceText;
}
