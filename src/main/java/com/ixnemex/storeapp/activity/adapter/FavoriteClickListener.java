/*
 * Forwards a click on a favorite row to the adapter's current OnFavoriteClickListener, passing the
 * clicked view and the row position fixed at bind time.
 */
package com.ixnemex.storeapp.activity.adapter;

import android.view.View;

class FavoriteClickListener implements View.OnClickListener {

	final FavoriteAdapter adapter;
	final int position;
	FavoriteClickListener(FavoriteAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		// The check is made at click time, so a listener set later still receives clicks.
		if(adapter.listener != null) {
			adapter.listener.onFavoriteClick(v, position);
		}
	}

}
