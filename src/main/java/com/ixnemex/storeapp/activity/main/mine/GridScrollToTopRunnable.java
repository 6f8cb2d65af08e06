/*
 * Runnable that scrolls the history screen's grid, held inside its pull-to-refresh wrapper, back
 * to the first item.
 */
package com.ixnemex.storeapp.activity.main.mine;

import android.widget.GridView;

class GridScrollToTopRunnable implements Runnable {
   final UserHistoryActivity activity;

   GridScrollToTopRunnable(UserHistoryActivity userHistoryActivity) {
      this.activity = userHistoryActivity;
   }

   @Override
   public void run() {
      ((GridView)this.activity.gridView.getRefreshableView()).setSelection(0);
   }
}
