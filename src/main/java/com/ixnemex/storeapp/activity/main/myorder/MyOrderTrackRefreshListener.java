/*
 * Pull-to-refresh listener for the tracking screen. Each pull asks the activity to reload tracking
 * in refresh mode for the orderNumber the activity holds at that moment.
 */
package com.ixnemex.storeapp.activity.main.myorder;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.ixnemex.storeapp.common.ListLoadMethod;

class MyOrderTrackRefreshListener implements
		PullToRefreshBase.OnRefreshListener<ListView> {
	final MyOrderTrackActivity activity;

	MyOrderTrackRefreshListener(MyOrderTrackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		this.activity.requestTracking(ListLoadMethod.refresh,
				activity.orderNumber);
	}
}
