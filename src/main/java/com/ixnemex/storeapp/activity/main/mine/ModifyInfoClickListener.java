/*
 * Click handler that opens the avatar dialog on the modify-info screen by calling
 * showAvatarDialog.
 */
package com.ixnemex.storeapp.activity.main.mine;

import android.view.View;

class ModifyInfoClickListener implements View.OnClickListener {
   final UserModifyInfoActivity activity;

   ModifyInfoClickListener(UserModifyInfoActivity userModifyInfoActivity) {
      this.activity = userModifyInfoActivity;
   }

   @Override
   public void onClick(View v) {
      this.activity.showAvatarDialog();
   }
}
