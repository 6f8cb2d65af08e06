/*
 * Clears the stored browsing history. Only when that succeeds does it empty the in-memory goods
 * list and refresh the grid; a toast reports either outcome.
 */
package com.ixnemex.storeapp.activity.main.mine;

import android.view.View;

class ClearHistoryClickListener implements View.OnClickListener {
   final UserHistoryActivity activity;

   ClearHistoryClickListener(UserHistoryActivity userHistoryActivity) {
      this.activity = userHistoryActivity;
   }

   @Override
   public void onClick(View v) {
      if(this.activity.historyDao.clear()) {
         // The list is cleared only after the stored copy, so the grid never goes empty while the
         // stored history remains.
         this.activity.goods.clear();
         this.activity.gridAdapter.notifyDataSetChanged();
         this.activity.showToast("已清空");
      } else {
         this.activity.showToast("清空失败");
      }

   }
}
