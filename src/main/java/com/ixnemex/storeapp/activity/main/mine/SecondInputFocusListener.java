/*
 * Works like the nickname focus listener, but for the phone field: gaining focus schedules
 * SecondInputSelectionRunnable 200 ms later, and losing focus does nothing.
 */
package com.ixnemex.storeapp.activity.main.mine;

import android.os.Handler;
import android.view.View;

class SecondInputFocusListener implements View.OnFocusChangeListener {
   final UserModifyInfoActivity activity;

   SecondInputFocusListener(UserModifyInfoActivity userModifyInfoActivity) {
      this.activity = userModifyInfoActivity;
   }

   @Override
   public void onFocusChange(View v, boolean hasFocus) {
      if(hasFocus) {
         (new Handler()).postDelayed(new SecondInputSelectionRunnable(this), 200L);
      }

   }
}
