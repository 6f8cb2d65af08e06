/*
 * Toggles the current product's favorite status. With no signed-in user it opens the login screen.
 * Otherwise, when activity.isFavorite is set, it deletes the favorite; if not, it builds a
 * FavoriteInsertBean from the loaded product and inserts it. Both requests show a progress dialog,
 * and FavoriteCallback2 dismisses it after a delete.
 */
package com.ixnemex.storeapp.ac.productpage;

import android.content.Intent;
import android.view.View;

import com.ixnemex.storeapp.ac.login.LoginActivity;
import com.ixnemex.storeapp.bean.favorite.FavoriteInsertBean;
import com.ixnemex.storeapp.common.Favorites;
import com.ixnemex.storeapp.db.entity.UserBean;

import java.util.List;

class FavoriteClickListener implements View.OnClickListener {

	final ProductPageActivity activity;

	FavoriteClickListener(final ProductPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		final UserBean user = activity.getCurrentUser();
		if (user == null) {
			final Intent intent = new Intent(activity, LoginActivity.class);
			activity.startActivity(intent);
		} else {
			if (activity.isFavorite) {
				final FavoriteCallback2 deleteCallback = new FavoriteCallback2(this);
				Favorites.getInstance().favoritesDelete(user.getId(), activity.productId, deleteCallback);
				activity.showProgressDialog("正在取消收藏...");
			} else {
				final FavoriteInsertBean insertBean = new FavoriteInsertBean();
				insertBean.setProductId(activity.productId);
				// Uses the first product picture as the favorite's photo, or an empty string when
				// the product has no pictures.
				final List<String> images = activity.productBase.getProduct().getProductPictures();
				if (images != null && images.size() > 0) {
					insertBean.setPhoto(images.get(0));
				} else {
					insertBean.setPhoto("");
				}
				insertBean.setPrice(activity.productBase.getProduct().getPrice());
				// This sets the product id again from the loaded product, replacing the value set
				// from activity.productId above.
				insertBean.setProductId(activity.productBase.getProduct().getId());
				insertBean.setProductsName(activity.productBase.getProduct().getProductsName());
				insertBean.setUserId(user.getId());
				Favorites.getInstance().syncInsertFavorites(insertBean, new FavoriteCallback(this));
				activity.showProgressDialog("正在加入收藏");
			}
		}
	}
}
