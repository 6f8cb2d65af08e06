package com.ixnemex.storeapp.activity;

import android.view.View;

/**
 * Forwards every click to the host's cart popup, which is looked up on each click rather than
 * kept by this listener.
 */
class HostClickListener implements View.OnClickListener {

	final BaseActivity host;

	HostClickListener(BaseActivity owner) {
		host = owner;
	}

	@Override
	public void onClick(View v) {
		host.cartDragHelper.showFromAnchor();
	}
}
