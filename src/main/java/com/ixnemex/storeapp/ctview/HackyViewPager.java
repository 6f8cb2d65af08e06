/*
 * A ViewPager that catches any IllegalArgumentException thrown by the base class while
 * intercepting touches. It logs the exception and reports the event as not intercepted, so the
 * touch goes on to the child views.
 */
package com.ixnemex.storeapp.ctview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class HackyViewPager extends ViewPager {

	public HackyViewPager(Context context) {
		super(context);
	}

	public HackyViewPager(Context context , AttributeSet attrs) {
		super(context , attrs);
	}

	/**
	 * Ignores the IllegalArgumentException that ViewPager may throw while intercepting touches.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean res = false;
		try {
			res= super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			res= false;
			e.printStackTrace();
		}
		return res;
	}
}
