/*
 * Toggles whether the shown product is a favorite when its button is clicked, using the activity's
 * current favorite flag to choose between delete and insert. Either way, when no user is signed in
 * the click only opens LoginActivity. A signed-in user's request goes to the Favorites singleton
 * with a callback that receives this listener. The callback reaches the activity through the
 * listener's field to dismiss the progress dialog and update the flag.
 */
package com.ixnemex.storeapp.ac.productdetail;

import android.content.Intent;
import android.view.View;

import com.ixnemex.storeapp.ac.login.LoginActivity;
import com.ixnemex.storeapp.bean.favorite.FavoriteInsertBean;
import com.ixnemex.storeapp.common.Favorites;
import com.ixnemex.storeapp.common.FavoritesDeleteListener;
import com.ixnemex.storeapp.common.SyncInsertFavoritesListener;
import com.ixnemex.storeapp.db.entity.UserBean;

import java.util.List;

//收藏商品按钮监听者
class FavoriteClickListener implements View.OnClickListener {
	/**
	 * Package-visible so that FavoriteDeleteCallback and FavoriteInsertCallback can reach the
	 * activity through this listener.
	 */
	final ProductDetailActivity activity;

	FavoriteClickListener(ProductDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.isFavorite()) {
			UserBean user = activity.getCurrentUser();
			if (user == null) {
				// 跳转到登录页
				Intent intent = new Intent(activity, LoginActivity.class);
				activity.startActivity(intent);
			} else {
				FavoritesDeleteListener listener = new FavoriteDeleteCallback(this);
				Favorites.getInstance().favoritesDelete(user.getId(), activity.getProductId(), listener);
				// The dialog is shown after the request is launched and is dismissed only by the
				// callback, whatever the outcome.
				activity.showProgressDialog("正在取消收藏...");
			}
		} else {
			UserBean user = activity.getCurrentUser();
			if (user == null) {
				// 跳转到登录页
				Intent intent = new Intent(activity, LoginActivity.class);
				activity.startActivity(intent);
			} else {
				// 调用收藏静态类的方法收藏商品
				FavoriteInsertBean bean = new FavoriteInsertBean();
				bean.setProductId(activity.productId);
				// Relies on productBase already being loaded; the first picture becomes the
				// favorite's photo, and a null or empty list falls back to an empty string.
				List<String> pictures = activity.productBase.getProduct().getProductPictures();
				if (pictures != null && pictures.size() > 0) {
					bean.setPhoto(pictures.get(0));
				} else {
					bean.setPhoto("");
				}
				bean.setPrice(activity.productBase.getProduct().getPrice());
				// This overwrites the id set a few lines above, so the id sent is the one from the
				// loaded product.
				bean.setProductId(activity.productBase.getProduct().getId());
				bean.setProductsName(activity.productBase.getProduct().getProductsName());
				bean.setUserId(user.getId());
				SyncInsertFavoritesListener listener = new FavoriteInsertCallback(this);
				Favorites.getInstance().syncInsertFavorites(bean, listener);
				activity.showProgressDialog("正在加入收藏");
			}
		}
	}
}
