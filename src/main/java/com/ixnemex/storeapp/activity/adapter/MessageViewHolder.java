/*
 * Caches one message row's views so that a recycled row is rebound without repeating findViewById
 * lookups.
 */
package com.ixnemex.storeapp.activity.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class MessageViewHolder {
    TextView titleView;
    TextView contentView;
    TextView timeView;
    ImageView statusIcon;
    TextView expandText;
    ImageView expandIcon;
    LinearLayout productLayout;
}
