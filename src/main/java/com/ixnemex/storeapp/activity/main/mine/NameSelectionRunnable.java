/*
 * Moves the nickname field's cursor to after its last character when run, and leaves the text
 * alone if it isn't Spannable.
 */
package com.ixnemex.storeapp.activity.main.mine;

import android.text.Selection;
import android.text.Spannable;

class NameSelectionRunnable implements Runnable {
   final NameFocusListener parent;

   NameSelectionRunnable(NameFocusListener mVar) {
      this.parent = mVar;
   }

   @Override
   public void run() {
      CharSequence s = this.parent.activity.nickNameEdit.getText();
      // Selection works only on Spannable text, which is why the check is needed.
      if (s instanceof Spannable) {
         Selection.setSelection((Spannable)s, s.length());
      }
   }
}
