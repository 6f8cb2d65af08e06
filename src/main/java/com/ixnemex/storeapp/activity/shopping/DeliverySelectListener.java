/*
 * Reacts to a delivery choice on checkout: it shows the choice's message as a hint, or hides the
 * hint when there is none, then recomputes totals.
 */
package com.ixnemex.storeapp.activity.shopping;

import android.view.View;
import android.widget.AdapterView;

import com.ixnemex.storeapp.bean.myorder.DeliveryBean;

class DeliverySelectListener implements AdapterView.OnItemSelectedListener {
	final CheckActivity activity;
	DeliverySelectListener(CheckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		DeliveryBean delivery = (DeliveryBean) activity.deliveryAdapter.getItem(position);
		if (delivery == null || delivery.getMessage() == null || delivery.getMessage().isEmpty()) {
			activity.hintView.setVisibility(View.GONE);
		} else {
			activity.hintView.setText(delivery.getMessage());
			activity.hintView.setVisibility(View.VISIBLE);
		}
		
		// This only hides the freight hint when the fee is zero or less; nothing here shows it
		// again for a fee above zero.
		if (!(delivery.getFreightFee() > 0)) {
			activity.deliveryHintView.setVisibility(View.GONE);
		}
		
		activity.updateTotals();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
