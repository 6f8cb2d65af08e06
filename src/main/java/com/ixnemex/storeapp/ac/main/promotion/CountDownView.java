/*
 * Wraps a TextView and runs at most one CountDownTask on it at a time, replacing the running task
 * whenever a new countdown starts.
 */
package com.ixnemex.storeapp.ac.main.promotion;

import android.widget.TextView;

public class CountDownView {
    private CountDownTask task;
    TextView textView;

    public CountDownView(TextView tv) {
        textView = tv;
    }

    public void startCountDown(Long endTime, Long currentTime, String tag, CountDownFinishListener listener) {
        // A negative remaining time starts nothing and leaves any current task running; a null
        // endTime or currentTime throws NullPointerException on unboxing.
        long remainTime = endTime - currentTime;
        if (remainTime >= 0) {
            if (task != null && !task.isFinished()) {
                // The listener is removed before cancelling, so the old task can never call back
                // into the caller.
                task.setListener(null);
                task.cancel();
                task = new CountDownTask(this, remainTime, tag);
                task.setListener(listener);
                task.start();
            } else {
                task = new CountDownTask(this, remainTime, tag);
                task.setListener(listener);
                task.start();
            }
        }
    }
}
