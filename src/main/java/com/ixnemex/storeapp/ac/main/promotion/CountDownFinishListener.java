/*
 * Callback fired when a countdown ends, receiving the tag the countdown was started with.
 */
package com.ixnemex.storeapp.ac.main.promotion;

public interface CountDownFinishListener {
    void onCountDownFinish(String tag);
}
