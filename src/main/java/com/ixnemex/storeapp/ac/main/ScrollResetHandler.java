/*
 * Handler that scrolls the home index layout to the top for every message, whatever its code,
 * because it overrides dispatchMessage.
 */
package com.ixnemex.storeapp.ac.main;

import android.os.Handler;
import android.os.Message;

class ScrollResetHandler extends Handler {

	final MainFragment fragment;

	ScrollResetHandler(MainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void dispatchMessage(Message msg) {
		// 滚回顶部
		fragment.refreshView.getIndexLayout().scrollTo(0, 0);
	}
}
