/*
 * Tells the "guess you like" pager adapter that its data changed; onResume posts this with a 100
 * ms delay.
 */
package com.ixnemex.storeapp.ac.productdetail;

class NotifyAdapterRunnable implements Runnable {
	final ProductBasePageFragment host;
	NotifyAdapterRunnable(final ProductBasePageFragment host) {
		this.host = host;
	}

	@Override
	public void run() {
		host.guessAdapter.notifyDataSetChanged();
	}
}
