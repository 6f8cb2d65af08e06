/*
 * Records the spinner's chosen payment method in the checkout activity's payMethod field. No
 * totals are recomputed, and selecting nothing leaves the last choice in place.
 */
package com.ixnemex.storeapp.activity.shopping;

import android.view.View;
import android.widget.AdapterView;

import com.ixnemex.storeapp.common.PayMethod;

class PayMethodSelectListener implements AdapterView.OnItemSelectedListener {
	final CheckActivity activity;
	PayMethodSelectListener(CheckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		PayMethod method = (PayMethod) activity.payMethodAdapter.getItem(position);
		activity.payMethod = method;
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
