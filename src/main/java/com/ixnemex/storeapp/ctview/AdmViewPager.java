/*
 * ViewPager that records whether a touch gesture is under way: dragging turns true on ACTION_DOWN
 * and false on ACTION_UP or ACTION_CANCEL, and isDragging reports it.
 */
package com.ixnemex.storeapp.ctview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class AdmViewPager extends ViewPager {

    private boolean dragging = false;

    public AdmViewPager(Context context) {
        super(context);
    }

    public AdmViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isDragging() {
        return dragging;
    }

    @Override
    public void invalidate() {
        super.invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Other actions, such as ACTION_MOVE, leave the flag as it is, and every event is still
        // handed to ViewPager.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }
}
