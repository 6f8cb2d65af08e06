/*
 * ListView whose rows can be swiped left to shift their content by rightViewWidth pixels (100 dp
 * by default) and expose a strip on the right. onInterceptTouchEvent records the touch-down point
 * and the row under it as touchedView, claims diagonal moves, and on release closes an open row.
 * onTouchEvent settles the swipe direction, makes the row follow the finger, and on release opens
 * or closes it. Only one row is open at a time, tracked by opened and openedView.
 */
package com.ixnemex.storeapp.ctview;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.ab.util.AbViewUtil;

public class SwipeRightListView extends ListView {
	private View touchedView, openedView;
	private float downX, downY;
	private int rightViewWidth;
	/**
	 * Null until a move passes the 30 px threshold, then true for horizontal and false for
	 * vertical; it is reset on every touch-down.
	 */
	private Boolean swipeHorizontal;
	private boolean opened;

	public SwipeRightListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initRightViewWidth(context);
	}

	private void initRightViewWidth(Context context) {
		rightViewWidth = AbViewUtil.dip2px(context, 100);
	}

	public SwipeRightListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initRightViewWidth(context);
	}

	public SwipeRightListView(Context context) {
		super(context);
		initRightViewWidth(context);
	}

	private boolean isInRightArea(float x) {
		return x < getWidth() - rightViewWidth;
	}

	private boolean detectHorizontalSwipe(float dx, float dy) {
		boolean horizontalSwipe = false;

		// A direction counts only after a move of more than 30 px that is at least twice as long
		// as the move on the other axis. With dx=40 and dy=15 the swipe is horizontal; with dx=40
		// and dy=25 it stays undecided.
		if (Math.abs(dx) > 30 && Math.abs(dx) > Math.abs(dy) * 2) {
			horizontalSwipe = true;
			swipeHorizontal = true;
		} else if (Math.abs(dy) > 30 && Math.abs(dy) > Math.abs(dx) * 2) {
			swipeHorizontal = false;
		}

		return horizontalSwipe;
	}

	private int positionAt(float x, float y) {
		return pointToPosition((int) x, (int) y);
	}

	private void resetPressStateDelayed(View view) {
		new Handler().postDelayed(new PressResetRunnable(this, view), 200);
	}

	private void openItem(View view) {
		if (view != null) {
			view.scrollTo(rightViewWidth, 0);
			opened = true;
			openedView = touchedView;
		}
	}

	public void closeItem(View view) {
		if (view != null) {
			view.scrollTo(0, 0);
			opened = false;
			openedView = null;
		}
	}

	public int getRightViewWidth() {
		return rightViewWidth;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {

		float x = ev.getX();
		float y = ev.getY();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			swipeHorizontal = null;
			downX = x;
			downY = y;
			int position = positionAt(downX, downY);
			if (position >= 0) {
				// pointToPosition returns an adapter position, so subtracting the first visible
				// position gives the child index. When the point hits no row, touchedView keeps
				// its previous value.
				touchedView = getChildAt(position - getFirstVisiblePosition());
			}
			break;
		case MotionEvent.ACTION_MOVE: {
			float dx = x - downX;
			float dy = y - downY;

			// diagonal movement: take over the touch events
			if (Math.abs(dx) >= 5 && Math.abs(dy) >= 5)
				return true;
		}

			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			if (opened) {
				if (openedView != touchedView || isInRightArea(x)) {
					if (openedView != null)
						closeItem(openedView);
				}
			}
			break;
		default:
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	/***
	 * downX 在第一次有效验证方向前，并不移动，downX在这里可以理解为后面偏移量的一个基准
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (touchedView == null) {
			return super.onTouchEvent(ev);
		}
		float x = ev.getX();
		float y = ev.getY();

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			break;
		}
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP: {

			if (opened) {
				closeItem(openedView);
			}

			if (swipeHorizontal != null && swipeHorizontal == true) {
				// The row opens only if the finger ended more than half the strip width to the
				// left of where it went down; with a 300 px strip that means more than 150 px.
				if (downX - x > rightViewWidth / 2) {
					openItem(touchedView);
				} else {
					closeItem(touchedView);
				}
				resetPressStateDelayed(touchedView);
				touchedView = null;
				return true;
			}
			break;
		}
		case MotionEvent.ACTION_MOVE: {
			float dx = x - downX;
			float dy = y - downY;

			// decide the swipe direction first
			if (swipeHorizontal == null && !detectHorizontalSwipe(dx, dy)) {
				break;
			}

			if (swipeHorizontal) {

				if (opened && openedView != touchedView) {
					closeItem(openedView);
				}

				// When the row being dragged is already open, shifting dx by the strip width
				// continues the drag from the open position. The scroll is applied only while
				// -rightViewWidth < dx < 0.
				if (opened && openedView == touchedView) {
					dx -= rightViewWidth;
				}
				if (dx < 0 && dx > -rightViewWidth)
					touchedView.scrollTo((int) -dx, 0);
				return true;
			}

			// vertical swipe: close the opened item
			if (opened) {
				closeItem(openedView);
			}

			break;
		}
		}
		return super.onTouchEvent(ev);
	}

	public void setRightViewWidth(int rightViewWidth) {
		this.rightViewWidth = rightViewWidth;
	}
}
