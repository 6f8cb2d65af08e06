/*
 * Caches a category row's name view for reuse.
 */
package com.ixnemex.storeapp.activity.adapter;

import android.widget.TextView;

class GrouponCategoryViewHolder {
	TextView nameText;
}
