/*
 * Runs WriteNewPwdActivity.validateInput on submit. A null result means the input passed, and
 * submitReset runs. Any other result is the message to show as a toast, and nothing is sent.
 */
package com.ixnemex.storeapp.ac.login;

import android.view.View;

/**
 * 提交：resets the password when the input passes validateInput, else shows its message.
 */
class SubmitClickListener implements View.OnClickListener {

    final WriteNewPwdActivity activity;

    SubmitClickListener(WriteNewPwdActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        String msg = activity.validateInput();
        if (msg == null) {
            activity.submitReset();
        } else {
            activity.showToast(msg);
        }
    }
}
