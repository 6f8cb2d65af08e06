/*
 * Drags a floating view by shifting its FrameLayout margins and tells a drag from a tap. Each move
 * applies the finger's shift since the last event and clamps the view inside the host's screen
 * rectangle. It also adds the larger axis shift to a running total.
 */
package com.ixnemex.storeapp.activity;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.ixnemex.storeapp.utils.ScreenUtil;

class DragTouchListener implements View.OnTouchListener {

	private final BaseActivity activity;

	private int[] downPoint;

	private int[] movePoint;

	private int dragWidth;

	private int dragHeight;

	private Rect bounds;

	private int totalMoved;

	private FrameLayout.LayoutParams layoutParams;

	private BaseActivity host;

	private View dragView;

	public DragTouchListener(BaseActivity activity, BaseActivity container, View drag, FrameLayout.LayoutParams lp) {
		this.activity = activity;
		dragWidth = -3;
		dragHeight = -3;
		host = container;
		dragView = drag;
		downPoint = new int[2];
		movePoint = new int[2];
		layoutParams = lp;
	}

	private int moveDragView(int[] downp, int[] movep) {
		// Size and bounds are read on the first move, not in the constructor, as the view may not
		// be laid out yet; -3 just marks them unread.
		if (dragWidth < 0) {
			dragWidth = dragView.getWidth();
			dragHeight = dragView.getHeight();

			bounds = ScreenUtil.getScreenRect(host);
		}
		int mx = movep[0] - downp[0];
		int my = movep[1] - downp[1];
		layoutParams.leftMargin = layoutParams.leftMargin + mx;
		layoutParams.topMargin = layoutParams.topMargin + my;
		if (layoutParams.leftMargin < 0) {
			layoutParams.leftMargin = 0;
		}
		if (layoutParams.topMargin < 0) {
			layoutParams.topMargin = 0;
		}
		// Keeps the right edge inside the screen: with width 1080, dragWidth 100 and a margin of
		// 1030, the margin becomes 980.
		if (layoutParams.leftMargin + dragWidth > bounds.width()) {
			layoutParams.leftMargin = bounds.width() - dragWidth;
		}
		if (layoutParams.topMargin + dragHeight > bounds.height()) {
			layoutParams.topMargin = bounds.height() - dragHeight;
		}

		dragView.requestLayout();
		// distance moved along the dominant axis
		return Math.abs(mx) <= Math.abs(my) ? Math.abs(my) : Math.abs(mx);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			v.setPressed(true);
			downPoint[0] = (int) event.getRawX();
			downPoint[1] = (int) event.getRawY();
			totalMoved = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			movePoint[0] = (int) event.getRawX();
			movePoint[1] = (int) event.getRawY();
			totalMoved += moveDragView(downPoint, movePoint);
			downPoint[0] = movePoint[0];
			downPoint[1] = movePoint[1];
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			// A total over 20 pixels, for example three moves of 8, counts as a drag: returning
			// true consumes the release so no click fires, and the drop position goes to
			// setScreenSize.
			if (totalMoved > 20) {
				v.setPressed(false);
				int[] loc = new int[2];
				dragView.getLocationInWindow(loc);
				activity.getApp().setScreenSize(new Point(loc[0], loc[1]));
				return true;
			}
			break;
		}
		return false;
	}

}
