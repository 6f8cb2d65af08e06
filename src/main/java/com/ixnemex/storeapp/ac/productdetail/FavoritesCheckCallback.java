/*
 * Receives the favourite check started by loadProductBase and then continues loading. It requests
 * the product from the server for the stored id and sets the activity's favourite flag to the
 * check result.
 */
package com.ixnemex.storeapp.ac.productdetail;

import com.ixnemex.storeapp.common.FavoritesExistsListener;

class FavoritesCheckCallback implements FavoritesExistsListener {
	final ProductBasePageFragment host;
	final long productId;

	FavoritesCheckCallback(final ProductBasePageFragment host, final long productId) {
		this.host = host;
		this.productId = productId;
	}

	@Override
	public void onFavoriteChecked(boolean isFav) {
		host.fetchProductFromServer(productId);
		if (isFav) {
			host.activity.setFavorite(true);
		} else {
			host.activity.setFavorite(false);
		}
	}
}
