/*
 * Recomputes checkout totals whenever its spinner changes selection, including when the selection
 * becomes empty.
 */
package com.ixnemex.storeapp.activity.shopping;

import android.view.View;
import android.widget.AdapterView;

class RecalcOnSelectListener implements AdapterView.OnItemSelectedListener {
	final CheckActivity activity;

	RecalcOnSelectListener(CheckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		activity.updateTotals();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		activity.updateTotals();
	}
}
