/*
 * Toggles the password field between shown and hidden text as the check box changes.
 */
package com.ixnemex.storeapp.ac.login;

import android.text.Editable;
import android.text.Selection;
import android.widget.CompoundButton;

/**
 * 显示密码：switches the password field between visible and hidden text.
 */
class ShowPasswordCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final LoginActivity loginActivity;

    ShowPasswordCheckedListener(LoginActivity act) {
        loginActivity = act;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // 0x91 is visible-password text, 0x81 hidden-password text.
        loginActivity.passwordInput.setInputType(isChecked ? 0x91 : 0x81);
        // After the type change, the cursor is placed at the end of the text, so typing continues
        // after what is already entered.
        Editable e = loginActivity.passwordInput.getText();
        Selection.setSelection(e, e.length());
    }
}
