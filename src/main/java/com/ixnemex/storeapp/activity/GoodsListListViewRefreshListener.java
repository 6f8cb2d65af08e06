/*
 * Drives paging for the goods list while it is shown as a list, the same way as the grid listener.
 * A pull down reloads page 1 with the refresh method. A pull up asks for activity.page + 1 with
 * loadmore, using search loading or category loading depending on searchMode.
 */
package com.ixnemex.storeapp.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.ixnemex.storeapp.common.ListLoadMethod;

class GoodsListListViewRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final GoodsListActivity activity;

    GoodsListListViewRefreshListener(GoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (activity.searchMode) {
            activity.loadSearch(activity.condition, 1, ListLoadMethod.refresh, activity.groupId);
        } else {
            activity.loadByCategory(activity.categoryId, activity.sortIndex, 1, ListLoadMethod.refresh);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (activity.searchMode) {
            // activity.page itself is left unchanged here; the request just names the next page
            // number.
            activity.loadSearch(activity.condition, activity.page + 1, ListLoadMethod.loadmore, activity.groupId);
        } else {
            activity.loadByCategory(activity.categoryId, activity.sortIndex, activity.page + 1, ListLoadMethod.loadmore);
        }
    }
}
