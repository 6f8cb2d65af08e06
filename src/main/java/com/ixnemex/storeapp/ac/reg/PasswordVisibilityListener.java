package com.ixnemex.storeapp.ac.reg;

import android.text.Editable;
import android.text.Selection;
import android.widget.CompoundButton;

/**
 * Switches the password field between hidden and visible text while the user types.
 */
class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    final RegisterFragment owner;

    PasswordVisibilityListener(RegisterFragment f) { this.owner = f; }

    @Override
    public void onCheckedChanged(CompoundButton v, boolean checked) {
        if (checked) {
            // 0x91 is the text class with the visible-password variation, and 0x81 is the text
            // class with the hidden-password variation.
            owner.passwordEdit.setInputType(0x91);
        } else {
            owner.passwordEdit.setInputType(0x81);
        }
        // Changing the input type resets the cursor, so it is moved back to the end of the text.
        Editable e = owner.passwordEdit.getText();
        Selection.setSelection(e, e.length());
    }
}
