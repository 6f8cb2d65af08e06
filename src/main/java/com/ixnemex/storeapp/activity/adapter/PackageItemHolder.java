/*
 * Caches one package grid cell's square image, price and name views.
 */
package com.ixnemex.storeapp.activity.adapter;

import android.widget.TextView;

import com.ixnemex.storeapp.ctview.SquareImageView;

class PackageItemHolder {
	SquareImageView imageView;
	TextView priceText;
	TextView nameText;
}
