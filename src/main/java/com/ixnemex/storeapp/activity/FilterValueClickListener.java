/*
 * Toggles a value in the right list as the single selection of the shown filter: tapping the
 * selected value clears it, and any other value replaces it.
 */
package com.ixnemex.storeapp.activity;

import android.view.View;
import android.widget.AdapterView;

import com.ixnemex.storeapp.bean.FilterValueBean;

class FilterValueClickListener implements AdapterView.OnItemClickListener {
	final FilterActivity activity;

	FilterValueClickListener(FilterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		FilterValueBean clickValue = (FilterValueBean) activity.rightAdapter.getItem(position);
		if (activity.rightAdapter.getFilter().getCurrentSelected() == clickValue) {
			activity.rightAdapter.getFilter().setCurrentSelected(null);
		} else {
			activity.rightAdapter.getFilter().setCurrentSelected(clickValue);
		}
		// Both lists are redrawn so the left list reflects the new selection too.
		activity.rightAdapter.notifyDataSetChanged();
		activity.leftAdapter.notifyDataSetChanged();
	}

}
