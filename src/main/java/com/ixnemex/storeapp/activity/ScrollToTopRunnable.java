/*
 * Scrolls the goods grid back to its first item by selecting position 0 of the view wrapped by
 * gridView.
 */
package com.ixnemex.storeapp.activity;

import android.widget.GridView;

class ScrollToTopRunnable implements Runnable {
	final GoodsListActivity activity;

	ScrollToTopRunnable(GoodsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		((GridView) activity.gridView.getRefreshableView()).setSelection(0);
	}
}
