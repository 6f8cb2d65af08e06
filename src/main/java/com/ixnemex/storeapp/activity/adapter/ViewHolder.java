/*
 * Keeps the date TextView of a delivery row, found once when the row is inflated and then reused
 * each time the row is recycled.
 */
package com.ixnemex.storeapp.activity.adapter;

import android.widget.TextView;

class ViewHolder {
	TextView dateText;
}
