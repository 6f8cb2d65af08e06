/*
 * Submit handler for a product evaluation. It checks login first, then the text, then builds a
 * UserEvalInsertBean from the order line, the score view and the user id and hands it to the
 * activity.
 */
package com.ixnemex.storeapp.ac.main;

import android.content.Intent;
import android.view.View;

import com.ixnemex.storeapp.ac.login.LoginActivity;
import com.ixnemex.storeapp.bean.usereval.UserEvalInsertBean;
import com.ixnemex.storeapp.db.entity.UserBean;

class SubmitEvaluationClickListener implements View.OnClickListener
{
    SubmitEvaluationClickListener(WriteEvaluActivity a)
    {
        activity = a;
    }

    @Override
    public void onClick(View v)
    {
        UserBean userBean = activity.getCurrentUser();
        // Login is checked before the text, so a signed-out user goes to LoginActivity even when
        // the message is empty.
        if (userBean == null)
        {
            Intent intent = new Intent(activity.getActivity(), LoginActivity.class);
            activity.startActivity(intent);
        }
        else
        {
            String s = activity.messageInput.getText().toString();
            // Whitespace-only text is rejected, but accepted text is sent as typed, without
            // trimming.
            if (s == null || s.isEmpty() || s.trim().isEmpty())
            {
                activity.showToast(INPUT_EVALUATION_MESSAGE);
                return;
            }

            // The button is disabled before the request is built, so repeat taps cannot send a
            // second evaluation.
            activity.submitButton.setEnabled(false);

            UserEvalInsertBean insertBean = new UserEvalInsertBean();
            insertBean.setProductId(activity.orderProduct.getProductId());
            insertBean.setMessage(s);
            insertBean.setOrderItemId(activity.orderProduct.getOrderItemId());
            insertBean.setScore(activity.scoreView.getScore());
            insertBean.setUserId(userBean.getId());

            activity.submitEvaluation(insertBean);
        }
    }

    final WriteEvaluActivity activity;

    private static final String INPUT_EVALUATION_MESSAGE = "请输入评价内容";
}
