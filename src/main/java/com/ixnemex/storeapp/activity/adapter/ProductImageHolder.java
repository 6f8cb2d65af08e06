/*
 * Caches one product item's image and name views.
 */
package com.ixnemex.storeapp.activity.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ProductImageHolder {
	ImageView imageView;
	TextView nameText;
}
