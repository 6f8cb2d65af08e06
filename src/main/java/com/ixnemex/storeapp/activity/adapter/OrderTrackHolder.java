/*
 * Caches one tracking row's message, time, icon and line views.
 */
package com.ixnemex.storeapp.activity.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class OrderTrackHolder {
	TextView messageText;
	TextView timeText;
	ImageView iconView;
	ImageView lineView;
}
