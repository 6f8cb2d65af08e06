/*
 * Re-checks the phone field after each edit and enables the owner's next button only while the
 * trimmed text is a valid mobile number; the before-change and on-change callbacks do nothing.
 */
package com.ixnemex.storeapp.ac.reg;

import android.text.Editable;
import android.text.TextWatcher;

import com.ixnemex.storeapp.utils.Validator;

/**
 * Enables the next-step button while the phone field holds a valid mobile number.
 */
class PhoneTextWatcher implements TextWatcher {
    final RegisterFragment owner;

    PhoneTextWatcher(RegisterFragment f) { this.owner = f; }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimming lets surrounding spaces pass the check.
        owner.nextButton.setEnabled(Validator.isMobile(s.toString().trim()));
    }
}
