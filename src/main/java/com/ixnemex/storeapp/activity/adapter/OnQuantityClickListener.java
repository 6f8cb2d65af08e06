package com.ixnemex.storeapp.activity.adapter;

import android.widget.TextView;

/**
 * Notified with the quantity TextView and the row position.
 */
public interface OnQuantityClickListener {
	void onQuantityClick(TextView quantity, int position);
}
