/*
 * Caches one evaluation row's views, created and read only by EvaluationAdapter through the row
 * tag.
 */
package com.ixnemex.storeapp.activity.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.ixnemex.storeapp.ctview.ScoreSelectView;

/**
 * 商品评价项ViewHolder
 * */
class EvaluationViewHolder {
	ImageView levelView;
	TextView
		userNameView, 
		timeView, 
		messageView;
	ScoreSelectView scoreView;
}
