/*
 * Ends an add-favorite request by dismissing the progress dialog, then sets the activity's
 * favorite flag on success or shows a failure toast otherwise.
 */
package com.ixnemex.storeapp.ac.productdetail;

import com.ixnemex.storeapp.common.SyncInsertFavoritesListener;

//添加收藏回调
class FavoriteInsertCallback implements SyncInsertFavoritesListener {
	final FavoriteClickListener outer;

	FavoriteInsertCallback(FavoriteClickListener outer) {
		this.outer = outer;
	}

	@Override
	public void onFavoriteInserted(boolean isSuccess) {
		outer.activity.dismissProgressDialog();
		if (isSuccess) {
			outer.activity.setFavorite(true);
		} else {
			outer.activity.showToast("收藏失败");
		}
	}
}
