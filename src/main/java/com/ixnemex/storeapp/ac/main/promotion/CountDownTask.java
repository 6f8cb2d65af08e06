/*
 * Counts down on a one-second tick and writes the remaining time as hours:minutes:seconds into the
 * owning CountDownView's text view. At the end it writes 00:00:00, marks itself finished, and
 * notifies its listener with its tag.
 */
package com.ixnemex.storeapp.ac.main.promotion;

import android.os.CountDownTimer;

class CountDownTask extends CountDownTimer {

    private CountDownFinishListener listener;
    final CountDownView countDownView;
    private boolean finished = false;
    private String tag;

    public CountDownTask(CountDownView countDownView, long millisInFuture, String tag) {
        super(millisInFuture, 1000);
        this.countDownView = countDownView;
        this.tag = tag;
    }

    public void setListener(CountDownFinishListener listener) {
        this.listener = listener;
    }

    public boolean isFinished() {
        return finished;
    }

    @Override
    public void onFinish() {
        countDownView.textView.setText("00:00:00");
        finished = true;
        // CountDownView clears the listener before cancelling a replaced task, so only the current
        // task reports a finish.
        if (listener != null) {
            listener.onCountDownFinish(tag);
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Example: 3,725,000 ms gives hour 1, minute 62-60=2 and second 3725-3720=5, shown as
        // 1:2:5, with no zero padding.
        long hour = millisUntilFinished / (1000 * 60 * 60);
        long minute = (millisUntilFinished / (1000 * 60)) - (hour * 60);
        long second = millisUntilFinished / 1000 - (hour * 60 * 60 + 60 * minute);
        countDownView.textView.setText(hour + ":" + minute + ":" + second);
    }
}
