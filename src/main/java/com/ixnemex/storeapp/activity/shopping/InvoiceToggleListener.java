/*
 * Toggles the coupon layout with the switch, making it visible when checked and GONE when
 * unchecked, then recomputes totals so they reflect the new state.
 */
package com.ixnemex.storeapp.activity.shopping;

import android.view.View;
import android.widget.CompoundButton;

class InvoiceToggleListener implements CompoundButton.OnCheckedChangeListener {
	final CheckActivity activity;
	InvoiceToggleListener(CheckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			activity.couponLayout.setVisibility(View.VISIBLE);
		} else {
			activity.couponLayout.setVisibility(View.GONE);
		}
		activity.updateTotals();
	}
}
