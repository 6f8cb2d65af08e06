/*
 * Holds the image and label views of one brand slot.
 */
package com.ixnemex.storeapp.ac.main.promotion;

import android.widget.ImageView;
import android.widget.TextView;

class BrandHolder {
    ImageView image;
    TextView label;
}
