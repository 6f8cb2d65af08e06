/*
 * Plays a "fly" effect: a view is placed over the activity at the center of one view and moves to
 * the center of another while shrinking and fading. A new transparent full-screen LinearLayout is
 * added to the window's decor view, the animated view is positioned in it by margins, and
 * translation, scale and alpha run together for the given duration. When the set ends,
 * FlyAnimationListener hides the animated view and calls the callback.
 */
package com.ixnemex.storeapp.utils;

import android.app.Activity;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

public class ViewFlyAnimator {

    /**
     * Adds a new overlay on each call; decor view coordinates line up with the window coordinates
     * used for positioning.
     */
    private static ViewGroup getOverlayLayer(Activity activity) {
        ViewGroup root = (ViewGroup)activity.getWindow().getDecorView();
        LinearLayout overlayLayout = new LinearLayout(activity);
        overlayLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        overlayLayout.setTag("ANIMATION_LAYOUT_TAG");
        overlayLayout.setBackgroundResource(android.R.color.transparent);
        root.addView(overlayLayout);

        return overlayLayout;
    }

    /* 动画的View的LayoutParams必须为LinearLayout.LayoutParams */
    public static void startFlyAnimation(Activity activity, View fromView, View toView, View animationView, AnimationEndCallback callback, long duration) {

        // Margins are the only positioning used in the overlay LinearLayout, hence the
        // LinearLayout.LayoutParams requirement.
        ViewGroup.LayoutParams layoutParams = animationView.getLayoutParams();
        if (layoutParams == null) {
            throw new RuntimeException("animationView.getLayoutParams不允许为空");
        }

        if (!(layoutParams instanceof LinearLayout.LayoutParams)) {
            throw new RuntimeException("animationView.getLayoutParams必须为LinearLayout.LayoutParams");
        }

        int[] startLocation = new int[2];
        fromView.getLocationInWindow(startLocation);
        // Top-left plus half the size gives the center; example: a view at (100, 200) sized 40x60
        // has center (120, 230).
        startLocation[0] += (fromView.getWidth() / 2);
        startLocation[1] += (fromView.getHeight() / 2);

        int[] endLocation = new int[2];
        toView.getLocationInWindow(endLocation);
        endLocation[0] += (toView.getWidth() / 2);
        endLocation[1] += (toView.getHeight() / 2);

        Point fromLocation = new Point(startLocation[0], startLocation[1]);
        Point toLocation = new Point(endLocation[0], endLocation[1]);

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)layoutParams;
        // Assumes lp.width and lp.height hold pixel sizes; with width 20 and center x 120,
        // leftMargin is 110, so the view's center sits on the start point.
        lp.leftMargin = startLocation[0] - lp.width / 2;
        lp.topMargin = startLocation[1] - lp.height / 2;

        ViewGroup animationLayout = getOverlayLayer(activity);
        animationLayout.addView(animationView, lp);

        // Example: from (120, 230) to (300, 50) gives a shift of (180, -180) pixels.
        int xchange = toLocation.x - fromLocation.x;
        int ychange = toLocation.y - fromLocation.y;

        // 位移动画，不反复运动
        TranslateAnimation tran = new TranslateAnimation(0, xchange, 0, ychange);
        tran.setRepeatCount(0);
        tran.setFillAfter(true);

        // Shrinks to 20% around the view's own center, so the shrinking stays centered on the
        // moving point.
        ScaleAnimation scale = new ScaleAnimation(1.0f, 0.2f, 1.0f, 0.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setRepeatCount(0);
        scale.setFillAfter(true);

        AlphaAnimation alpha = new AlphaAnimation(1.0f, 0.4f);
        alpha.setRepeatCount(0);
        alpha.setFillAfter(true);

        // 创建动画集

        AnimationSet set = new AnimationSet(true);
        set.setFillAfter(false);
        set.addAnimation(scale);
        set.addAnimation(alpha);
        set.addAnimation(tran);

        // The set's duration is applied to every child, so all three effects start and end
        // together.
        set.setDuration(duration);
        set.setAnimationListener(new FlyAnimationListener(animationView, callback));

        animationView.startAnimation(set);
    }
}
