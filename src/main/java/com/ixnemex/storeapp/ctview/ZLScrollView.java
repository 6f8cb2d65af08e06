/*
 * ScrollView whose scrolling can be switched off with setEnableScroll(false). While off, it
 * neither intercepts touches from its children nor handles any itself.
 */
package com.ixnemex.storeapp.ctview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ZLScrollView extends ScrollView {
	private boolean enableScroll = true;

	public ZLScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

	}

	public ZLScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public ZLScrollView(Context context) {
		super(context);

	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (enableScroll) {
			return super.onInterceptTouchEvent(ev);
		} else {
			// Returning false here lets child views receive the whole gesture while scrolling is
			// off.
			return false;
		}
	};

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (enableScroll) {
			return super.onTouchEvent(ev);
		} else {
			return false;
		}
	};

	public void setEnableScroll(boolean b) {
		this.enableScroll = b;
	}
}
