/*
 * Caches a product row's child views so a recycled row skips repeated findViewById lookups.
 */
package com.ixnemex.storeapp.common.shoppingcar;

import android.widget.ImageView;
import android.widget.TextView;

class ItemViewHolder {
    ImageView photo;
    TextView name;
    TextView price;
    TextView spec;
    TextView giftTag;
}
