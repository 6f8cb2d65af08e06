package com.ixnemex.storeapp.activity.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnemex.storeapp.ctview.TimeDownView;

/**
 * View cache for a time-limited product row; fields are filled by whichever adapter inflates the
 * row.
 */
class TimeLimitHolder {
    ImageView badgeView;
    ImageView imageView;
    TextView titleView;
    TextView subtitleView;
    TextView priceView;
    TextView oldPriceView;
    TimeDownView countDownView;

    Button actionButton;
}
