/*
 * Holds the icon, layout and label views of one list item.
 */
package com.ixnemex.storeapp.activity.main.mine;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ItemViewHolder {
	ImageView icon;
	LinearLayout layout;
	TextView label;
}
