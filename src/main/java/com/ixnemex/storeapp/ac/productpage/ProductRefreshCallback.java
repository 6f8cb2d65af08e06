/*
 * After the favorite check returns, this updates the page's favorite state and only then requests
 * the product detail, so the two requests run one after the other.
 */
package com.ixnemex.storeapp.ac.productpage;

import com.ixnemex.storeapp.common.FavoritesExistsListener;

class ProductRefreshCallback implements FavoritesExistsListener {

	final ProductPageActivity activity;

	ProductRefreshCallback(final ProductPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFavoriteChecked(final boolean isFavorite) {
		activity.updateFavoriteState(isFavorite);
		activity.requestProductDetail();
	}
}
