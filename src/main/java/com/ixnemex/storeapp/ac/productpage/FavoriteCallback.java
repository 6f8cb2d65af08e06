/*
 * Receives the result of a favorite insert started from FavoriteClickListener. It dismisses the
 * progress dialog, then marks the product as favorited or shows a failure toast.
 */
package com.ixnemex.storeapp.ac.productpage;

import com.ixnemex.storeapp.common.SyncInsertFavoritesListener;

class FavoriteCallback implements SyncInsertFavoritesListener {

	final FavoriteClickListener owner;

	FavoriteCallback(FavoriteClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onFavoriteInserted(boolean isSuccess) {
		owner.activity.dismissProgressDialog();
		if (isSuccess) {
			owner.activity.updateFavoriteState(true);
		} else {
			owner.activity.showToast("收藏失败");
		}
	}

}
