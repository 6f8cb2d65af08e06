/*
 * Caches the single name text view of a payment method row.
 */
package com.ixnemex.storeapp.activity.adapter;

import android.widget.TextView;

class PayMethodHolder {
	TextView nameText;
}
