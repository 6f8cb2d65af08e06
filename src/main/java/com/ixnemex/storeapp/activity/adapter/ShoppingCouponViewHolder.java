/*
 * Caches the single name text view of a coupon row.
 */
package com.ixnemex.storeapp.activity.adapter;

import android.widget.TextView;

class ShoppingCouponViewHolder {

    TextView nameText;
}
