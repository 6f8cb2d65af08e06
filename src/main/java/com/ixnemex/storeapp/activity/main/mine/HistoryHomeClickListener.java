/*
 * Returns from the browsing-history screen to MainActivity and uses the TO_FRAGMENT extra to ask
 * for the 首页 tab, the same way the favorites screen does.
 */
package com.ixnemex.storeapp.activity.main.mine;

import android.content.Intent;
import android.view.View;

import com.ixnemex.storeapp.ac.main.MainActivity;
import com.ixnemex.storeapp.ac.main.MainActivity.MainFragment;

class HistoryHomeClickListener implements View.OnClickListener {
   final UserHistoryActivity activity;

   HistoryHomeClickListener(UserHistoryActivity userHistoryActivity) {
      this.activity = userHistoryActivity;
   }

   @Override
   public void onClick(View v) {
      Intent intent = new Intent(this.activity.getActivity(), MainActivity.class);
      // MainActivity receives the constant's string form, so renaming the constant changes what it
      // gets.
      intent.putExtra("TO_FRAGMENT", MainFragment.首页.toString());
      this.activity.startActivity(intent);
   }
}
