/*
 * When the nickname field gains focus, this schedules NameSelectionRunnable to move the cursor to
 * the end of the text 200 ms later; losing focus does nothing.
 */
package com.ixnemex.storeapp.activity.main.mine;

import android.os.Handler;
import android.view.View;

class NameFocusListener implements View.OnFocusChangeListener {
   final UserModifyInfoActivity activity;

   NameFocusListener(UserModifyInfoActivity userModifyInfoActivity) {
      this.activity = userModifyInfoActivity;
   }

   @Override
   public void onFocusChange(View v, boolean hasFocus) {
      if(hasFocus) {
         (new Handler()).postDelayed(new NameSelectionRunnable(this), 200L);
      }

   }
}
