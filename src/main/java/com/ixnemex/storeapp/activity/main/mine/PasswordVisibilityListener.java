/*
 * Shows or hides the text of the given password field on the change-password screen, driven by a
 * compound button. Checked sets the visible input type, and unchecked sets type 129. After either
 * change the cursor is put back at the end of the text.
 */
package com.ixnemex.storeapp.activity.main.mine;

import android.text.Editable;
import android.text.Selection;
import android.widget.CompoundButton;
import android.widget.EditText;

/**
 * 显示或隐藏密码监听器
 *
 */
class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    private EditText input;

    final ModPwdActivity activity;

    public PasswordVisibilityListener(ModPwdActivity modPwdActivity, EditText editText) {
        this.activity = modPwdActivity;
        input = editText;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            // 145 is TYPE_CLASS_TEXT with TYPE_TEXT_VARIATION_VISIBLE_PASSWORD.
            input.setInputType(145);
            Editable etText = input.getText();
            // Resetting the caret after the type change leaves it after the last character, so
            // typing continues to append.
            Selection.setSelection(etText, etText.length());
        } else {
            input.setInputType(129);
            Editable etText = input.getText();
            Selection.setSelection(etText, etText.length());
        }
    }
}
