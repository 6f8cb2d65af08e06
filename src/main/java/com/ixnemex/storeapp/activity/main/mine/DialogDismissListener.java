/*
 * Dialog button handler that just dismisses the dialog, whichever button was pressed, and leaves
 * the modify-info activity untouched.
 */
package com.ixnemex.storeapp.activity.main.mine;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
   final UserModifyInfoActivity activity;

   DialogDismissListener(UserModifyInfoActivity userModifyInfoActivity) {
      this.activity = userModifyInfoActivity;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
   }
}
