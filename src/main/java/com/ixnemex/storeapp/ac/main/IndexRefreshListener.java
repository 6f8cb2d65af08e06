/*
 * Turns a pull-down on the home scroll view into a fresh index data request. MainFragment's
 * onSuccess or onFailure ends the refresh indicator. Recommendations are not reloaded by a pull.
 */
package com.ixnemex.storeapp.ac.main;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

class IndexRefreshListener implements OnRefreshListener<ScrollView>{

	final MainFragment fragment;
	 
	IndexRefreshListener(MainFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
		fragment.loadIndexData(true);
	}

}
