/*
 * Submit handler for feedback. It checks the text, hides the keyboard, then either sends the user
 * to login or submits the feedback.
 */
package com.ixnemex.storeapp.ac.main;

import android.content.Intent;
import android.view.View;

import com.ixnemex.storeapp.ac.login.LoginActivity;
import com.ixnemex.storeapp.db.entity.UserBean;
import com.ixnemex.storeapp.utils.KeyboardUtil;

class FeedBackSubmitListener implements View.OnClickListener
{
    FeedBackSubmitListener(FeedBackActivity a)
    {
        activity = a;
    }

    @Override
    public void onClick(View v)
    {
        // Trimming first makes whitespace-only input count as empty, and the trimmed text is what
        // gets submitted.
        String s = activity.contentEdit.getText().toString().trim();
        if (s == null || s.isEmpty())
        {
            activity.showToast("您还没有输入内容");
            return;
        }

        KeyboardUtil.hideKeyboard(activity.getActivity());

        UserBean userBean = activity.getCurrentUser();
        // Without a signed-in user no feedback is sent and the input is left as it is.
        if (userBean == null)
        {
            Intent intent = new Intent(activity.getActivity(), LoginActivity.class);
            activity.startActivity(intent);
        }
        else
        {
            activity.submitFeedback(userBean.getId(), s);
            // The button is disabled after submitting, which blocks a second send of the same
            // text.
            activity.submitButton.setEnabled(false);
        }
    }

    final FeedBackActivity activity;
}
