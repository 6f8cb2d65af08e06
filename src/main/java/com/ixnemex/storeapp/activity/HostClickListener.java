package com.ixnemex.storeapp.activity;

import android.view.View;

/**
 * Forwards every click to the host's clickHandler, so the handler can be swapped on the host
 * without re-registering this listener.
 */
class HostClickListener implements View.OnClickListener {

	final BaseActivity host;

	HostClickListener(BaseActivity owner) {
		host = owner;
	}

	@Override
	public void onClick(View v) {
		host.clickHandler.handleClick();
	}
}
