/*
 * Shows CheckActivity's balanceLayout while the compound button is checked and hides it with GONE
 * otherwise. After either change it calls updateTotals so the totals are recomputed.
 */
package com.ixnemex.storeapp.activity.shopping;

import android.view.View;
import android.widget.CompoundButton;

class ToggleVisibilityListener implements
		CompoundButton.OnCheckedChangeListener {

	final CheckActivity activity;

	ToggleVisibilityListener(CheckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			activity.balanceLayout.setVisibility(View.VISIBLE);
		} else {
			activity.balanceLayout.setVisibility(View.GONE);
		}
		activity.updateTotals();
	}

}
