/*
 * Clears the chosen value of every filter and redraws both lists.
 */
package com.ixnemex.storeapp.activity;

import android.view.View;

import com.ixnemex.storeapp.bean.FilterBean;

class FilterResetClickListener implements View.OnClickListener {

	final FilterActivity activity;

	FilterResetClickListener(FilterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Does nothing until the filter list and both adapters exist, so the loop and redraws
		// below never see a null.
		if (activity.filters == null || activity.rightAdapter == null || activity.leftAdapter == null) {
			return;
		}
		for (FilterBean f : activity.filters) {
			f.setCurrentSelected(null);
		}
		activity.rightAdapter.notifyDataSetChanged();
		activity.leftAdapter.notifyDataSetChanged();
	}

}
