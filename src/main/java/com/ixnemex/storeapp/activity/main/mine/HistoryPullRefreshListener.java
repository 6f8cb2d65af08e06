/*
 * Maps the history grid's two pull gestures onto loadHistory: pulling down passes
 * ListLoadMethod.refresh, and pulling up passes ListLoadMethod.loadmore. What each mode actually
 * loads is decided inside loadHistory.
 */
package com.ixnemex.storeapp.activity.main.mine;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.ixnemex.storeapp.common.ListLoadMethod;

/**
 * 加载数据的监听事件
 */
class HistoryPullRefreshListener implements OnRefreshListener2<GridView> {
   final UserHistoryActivity activity;

   HistoryPullRefreshListener(UserHistoryActivity userHistoryActivity) {
      this.activity = userHistoryActivity;
   }

   @Override
   public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
      this.activity.loadHistory(ListLoadMethod.refresh);
   }

   @Override
   public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
      this.activity.loadHistory(ListLoadMethod.loadmore);
   }
}
