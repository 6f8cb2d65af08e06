/*
 * Shows the title field on the bill selection screen while the check view is checked and hides it
 * otherwise; INVISIBLE keeps the field's space in the layout.
 */
package com.ixnemex.storeapp.activity.shopping;

import android.view.View;

import com.ixnemex.storeapp.ctview.CheckView;
import com.ixnemex.storeapp.ctview.CheckViewListener;

class BillCheckChangeListener implements CheckViewListener {
	final BillSelectActivity activity;
	BillCheckChangeListener(BillSelectActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCheckChanged(CheckView canv) {
		if (canv.isChecked()) {
			activity.titleEdit.setVisibility(View.VISIBLE);
		} else {
			activity.titleEdit.setVisibility(View.INVISIBLE);
		}
	}
}
