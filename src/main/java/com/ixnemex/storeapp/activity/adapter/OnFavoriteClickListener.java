/*
 * Receives clicks on a favorite row's action view with the row position.
 */
package com.ixnemex.storeapp.activity.adapter;

import android.view.View;

public interface OnFavoriteClickListener {
	void onFavoriteClick(View view, int position);
}
