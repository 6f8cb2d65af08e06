/*
 * Caches the text, icon and clickable layout of one search history row.
 */
package com.ixnemex.storeapp.activity.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class HistoryItemHolder
{
    TextView      text;
    ImageView     icon;
    LinearLayout  layout;

}
