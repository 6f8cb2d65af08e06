/*
 * Caches one checkout result row's two text views and two buttons.
 */
package com.ixnemex.storeapp.activity.adapter;

import android.widget.Button;
import android.widget.TextView;

class OrderResultHolder {
	TextView orderNumberText;
	TextView payPriceText;
	Button payButton;
	Button cancelButton;
}
