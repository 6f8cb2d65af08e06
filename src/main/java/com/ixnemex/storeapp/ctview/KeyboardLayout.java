/*
 * Reports keyboard changes to one registered callback. Setting a new callback replaces the old
 * one, and null stops the reports.
 */
package com.ixnemex.storeapp.ctview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A screen's root that tells when the soft keyboard opens or closes, judged by its height:
 * it shrinks when the keyboard opens (-3) and grows back when it closes (-2).
 */
public class KeyboardLayout extends RelativeLayout {

	public static final int KEYBOARD_SHOWN = -3;
	public static final int KEYBOARD_HIDDEN = -2;

	private ScrollCallback listener;

	public KeyboardLayout(Context context) {
		super(context);
	}

	public KeyboardLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnkbdStateListener(ScrollCallback listener) {
		this.listener = listener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// oldh is 0 on the first layout, so that pass is not reported; width-only changes are
		// skipped as well.
		if (listener == null || oldh == 0 || h == oldh) {
			return;
		}
		// Example: a height drop from 1800 to 1000 reports KEYBOARD_SHOWN, and any rise reports
		// KEYBOARD_HIDDEN.
		listener.onScrolled(h < oldh ? KEYBOARD_SHOWN : KEYBOARD_HIDDEN);
	}
}
