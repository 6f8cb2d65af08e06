/*
 * Confirms the filter screen: returns the filter list serialized as JSON under ALL_FILTERS with
 * result code 4016, then closes the activity.
 */
package com.ixnemex.storeapp.activity;

import android.content.Intent;
import android.view.View;

import com.ixnemex.storeapp.utils.JsonUtil;

class FilterConfirmClickListener implements View.OnClickListener {

	final FilterActivity activity;

	FilterConfirmClickListener(FilterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent data = new Intent();
		data.putExtra("ALL_FILTERS", JsonUtil.toJson(activity.filters));
		activity.setResult(4016, data);
		activity.finish();
	}

}
