/*
 * Holds the photo, name, spec, count, price and gift tag views of one order product row.
 */
package com.ixnemex.storeapp.activity.adapter;

import android.widget.TextView;

import com.ixnemex.storeapp.ctview.SquareImageView;

class OrderProductHolder
{
    SquareImageView photo;
    TextView        name;
    TextView        spec;
    TextView        count;
    TextView        price;
    TextView        giftTag;
}
