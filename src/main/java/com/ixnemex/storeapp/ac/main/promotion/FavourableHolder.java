/*
 * Holds the image and name label views of one favourable slot.
 */
package com.ixnemex.storeapp.ac.main.promotion;

import android.widget.ImageView;
import android.widget.TextView;

class FavourableHolder {
    ImageView image;
    TextView label;
}
