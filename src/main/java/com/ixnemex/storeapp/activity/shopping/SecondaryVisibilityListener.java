/*
 * Shows CheckActivity's scoreLayout while the compound button is checked and hides it with GONE
 * otherwise, so the hidden layout takes no space. After either change it calls updateTotals so the
 * totals are recomputed.
 */
package com.ixnemex.storeapp.activity.shopping;

import android.view.View;
import android.widget.CompoundButton;

class SecondaryVisibilityListener implements
		CompoundButton.OnCheckedChangeListener {

	final CheckActivity activity;

	SecondaryVisibilityListener(CheckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			activity.scoreLayout.setVisibility(View.VISIBLE);
		} else {
			activity.scoreLayout.setVisibility(View.GONE);
		}
		activity.updateTotals();
	}

}
