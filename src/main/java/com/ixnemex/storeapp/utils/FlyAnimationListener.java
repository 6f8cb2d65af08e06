/*
 * Animation listener that hides the flying view when its animation ends and then notifies the
 * optional callback; the repeat and start events do nothing.
 */
package com.ixnemex.storeapp.utils;

import android.view.View;
import android.view.animation.Animation;

class FlyAnimationListener implements Animation.AnimationListener {

    private View                targetView;
    private AnimationEndCallback callback;

    public FlyAnimationListener(View targetView, AnimationEndCallback callback) {
        this.targetView = targetView;
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Hiding comes before the callback, so the callback already sees the view as GONE.
        targetView.setVisibility(View.GONE);
        if (callback != null) {
            callback.onFinished();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
