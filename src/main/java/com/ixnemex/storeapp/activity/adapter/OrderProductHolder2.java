package com.ixnemex.storeapp.activity.adapter;

import android.widget.Button;
import android.widget.TextView;

import com.ixnemex.storeapp.ctview.SquareImageView;

/**
 * View cache for an evaluation row.
 */
class OrderProductHolder2 {
	TextView orderNumberView;
	SquareImageView photoView;
	TextView nameView;
	Button evaluateButton;
}
