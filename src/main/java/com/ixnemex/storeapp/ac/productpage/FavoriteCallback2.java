/*
 * Completes an un-favorite request: it always hides the progress dialog, and marks the product as
 * not a favorite only when the delete succeeded.
 */
package com.ixnemex.storeapp.ac.productpage;

import com.ixnemex.storeapp.common.FavoritesDeleteListener;

class FavoriteCallback2 implements FavoritesDeleteListener {

	final FavoriteClickListener outer;

	FavoriteCallback2(final FavoriteClickListener outer) {
		this.outer = outer;
	}

	@Override
	public void onFavoriteDeleted(final boolean isSuccess) {
		outer.activity.dismissProgressDialog();
		if (isSuccess) {
			outer.activity.updateFavoriteState(false);
		}
	}
}
