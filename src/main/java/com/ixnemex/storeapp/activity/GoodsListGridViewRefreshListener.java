/*
 * Drives paging for the goods list while it is shown as a grid. A pull down reloads page 1, and a
 * pull up asks for the page after activity.page. In search mode loadSearch runs with the condition
 * and group id; otherwise loadByCategory runs with the category and the current sort index.
 */
package com.ixnemex.storeapp.activity;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.ixnemex.storeapp.common.ListLoadMethod;

class GoodsListGridViewRefreshListener implements PullToRefreshBase.OnRefreshListener2<GridView> {

    final GoodsListActivity activity;

    GoodsListGridViewRefreshListener(GoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {

        if (activity.searchMode) {
            activity.loadSearch(activity.condition, 1, ListLoadMethod.refresh, activity.groupId);
        } else {
            activity.loadByCategory(activity.categoryId, activity.sortIndex, 1, ListLoadMethod.refresh);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {

        if (activity.searchMode) {
            // The page is not advanced here: with page 2 shown, the request is for page 3.
            activity.loadSearch(activity.condition, activity.page + 1, ListLoadMethod.loadmore, activity.groupId);
        } else {
            activity.loadByCategory(activity.categoryId, activity.sortIndex, activity.page + 1, ListLoadMethod.loadmore);
        }
    }
}
