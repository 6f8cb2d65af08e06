/*
 * Handles a tap on a filter name in the left list: highlights that row and shows its values in the
 * right list through a new FilterValueAdapter.
 */
package com.ixnemex.storeapp.activity;

import android.view.View;
import android.widget.AdapterView;

import com.ixnemex.storeapp.activity.adapter.FilterValueAdapter;
import com.ixnemex.storeapp.bean.FilterBean;
import com.ixnemex.storeapp.bean.FilterValueBean;

import java.util.List;

class FilterItemClickListener implements AdapterView.OnItemClickListener {
	final FilterActivity activity;

	FilterItemClickListener(FilterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.leftAdapter.setSelectedIndex(position);
		activity.leftAdapter.notifyDataSetChanged();
		FilterBean click = (FilterBean) activity.leftAdapter.getItem(position);
		List<FilterValueBean> values = click.getVaules();
		// A filter with no values, null or empty, clears the right list instead of showing an
		// empty adapter.
		if (values == null || values.isEmpty()) {
			activity.rightList.setAdapter(null);
		} else {
			activity.rightAdapter = new FilterValueAdapter(click);
			activity.rightList.setAdapter(activity.rightAdapter);
		}
	}

}
