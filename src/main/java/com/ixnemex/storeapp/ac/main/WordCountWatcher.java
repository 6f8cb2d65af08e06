/*
 * Text watcher for the evaluation input that acts only after each change, setting the hint of
 * wordCountView, which empty text clears.
 */
package com.ixnemex.storeapp.ac.main;

import android.text.Editable;
import android.text.TextWatcher;

class WordCountWatcher implements TextWatcher
{
    WordCountWatcher(WriteEvaluActivity a)
    {
        activity = a;
    }

    @Override
    public void afterTextChanged(Editable s)
    {
        if (s.length() == 0)
        {
            activity.wordCountView.setHint("");
        }
        else
        {
            // The hint shows 200 minus the current length. For example, 150 characters give 50,
            // and past 200 characters the number goes negative.
            int i = 200-s.length();
            activity.wordCountView.setHint("你还可以输入"+i+"个字符");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }

    final WriteEvaluActivity activity;
}
