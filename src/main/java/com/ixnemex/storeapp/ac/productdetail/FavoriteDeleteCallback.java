/*
 * Ends a remove-favorite request by dismissing the activity's progress dialog; only on success
 * does it clear the favorite flag, while failure is silent.
 */
package com.ixnemex.storeapp.ac.productdetail;

import com.ixnemex.storeapp.common.FavoritesDeleteListener;

//取消收藏回调
class FavoriteDeleteCallback implements FavoritesDeleteListener {
	final FavoriteClickListener outer;

	FavoriteDeleteCallback(FavoriteClickListener outer) {
		this.outer = outer;
	}

	@Override
	public void onFavoriteDeleted(boolean isSuccess) {
		outer.activity.dismissProgressDialog();
		if (isSuccess) {
			outer.activity.setFavorite(false);
		}
	}
}
