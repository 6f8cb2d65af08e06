/*
 * Puts the phone field's cursor after its last character when run, skipping text that isn't
 * Spannable, since Selection can only act on Spannable text.
 */
package com.ixnemex.storeapp.activity.main.mine;

import android.text.Selection;
import android.text.Spannable;

class SecondInputSelectionRunnable implements Runnable {
   final SecondInputFocusListener parent;

   SecondInputSelectionRunnable(SecondInputFocusListener mVar) {
      this.parent = mVar;
   }

   @Override
   public void run() {
      CharSequence s = this.parent.activity.phoneEdit.getText();
      if (s instanceof Spannable) {
         Selection.setSelection((Spannable)s, s.length());
      }
   }
}
