/*
 * Opens the filter screen for the current category. The first click fetches the filters from the
 * server behind a progress dialog, and FilterQueryCallback stores them on the activity. Later
 * clicks reuse that list.
 */
package com.ixnemex.storeapp.activity;

import android.view.View;

import com.ixnemex.storeapp.utils.soap.SoapLauncher;
import com.ixnemex.storeapp.utils.soap.SoapRequestTask;

import java.util.HashMap;
import java.util.Map;

class FilterButtonClickListener implements View.OnClickListener {

	final GoodsListActivity activity;

	FilterButtonClickListener(GoodsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// load the filters once, then reuse them
		if (activity.filters == null) {
			activity.showProgressDialog("获取筛选条件....");
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("categoryId", activity.categoryId);
			// If the request fails, filters stays null and the next click asks again.
			SoapLauncher.launch("ProductSpecificationsetByCategoryId", new SoapRequestTask(new FilterQueryCallback(this)), params);
		} else {
			activity.openFilter(activity.filters);
		}
	}
}
