/*
 * Clears the pressed highlight of one view when run; SwipeRightListView posts it with a 200 ms
 * delay after a horizontal swipe ends.
 */
package com.ixnemex.storeapp.ctview;

import android.view.View;

class PressResetRunnable implements Runnable {
	   final SwipeRightListView listView;
	    final View pressedView;

	    PressResetRunnable(SwipeRightListView listView, View pressedView) {
	        this.listView = listView;
	        this.pressedView = pressedView;
	    }

	    @Override
	    public void run() {
	        pressedView.setPressed(false);
	    }
	}
