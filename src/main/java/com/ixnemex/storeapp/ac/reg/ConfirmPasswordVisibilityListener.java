/*
 * Switches the repeat-password field between shown and hidden text as the box is checked, using
 * the same input-type pair as the password field's listener.
 */
package com.ixnemex.storeapp.ac.reg;

import android.text.Editable;
import android.text.Selection;
import android.widget.CompoundButton;

class ConfirmPasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    final RegisterFragment owner;

    ConfirmPasswordVisibilityListener(RegisterFragment f) { this.owner = f; }

    @Override
    public void onCheckedChanged(CompoundButton v, boolean checked) {
        if (checked) {
            owner.repeatPasswordEdit.setInputType(0x91);
        } else {
            owner.repeatPasswordEdit.setInputType(0x81);
        }
        // Puts the cursor back at the end of the text after the input type changes, so typing
        // continues where it left off.
        Editable e = owner.repeatPasswordEdit.getText();
        Selection.setSelection(e, e.length());
    }
}
