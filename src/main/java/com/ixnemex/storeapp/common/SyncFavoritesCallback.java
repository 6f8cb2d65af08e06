/*
 * After a successful favourites fetch, replaces the whole favourites map with the returned beans,
 * then reports the success flag to an optional listener. On failure the map keeps its old
 * contents.
 */
package com.ixnemex.storeapp.common;

import com.ixnemex.storeapp.bean.WsdlBean;
import com.ixnemex.storeapp.bean.favorite.FavoriteBean;

import java.util.List;

class SyncFavoritesCallback extends WsdlCallback
{
	final Favorites	favorites;
	final SyncFavoritesListener	listener;
	
	SyncFavoritesCallback(Favorites favorites,
		SyncFavoritesListener listener)
	{
		this.favorites = favorites;
		this.listener = listener;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onResult(boolean isSuccess, WsdlBean data, String message, String apiName)
	{
		if(isSuccess)
		{
			// Clearing first means favourites removed on the server also disappear locally.
			this.favorites.clear();
			// 源数据转成相应的自定义bean对象
			List<FavoriteBean> favoriteBeans = data
				.getBeans(FavoriteBean.class);
			// 更新数据来源
			for (FavoriteBean item : favoriteBeans)
			{
				// The key is the ID plus an empty string; for example, ID 42 becomes "42", and
				// deletes must use the same form.
				this.favorites.put(item.getId() + "", item);
			}
		}
		/* 调用回调接口 */
		if (this.listener != null)
		{
			this.listener.onFavoritesSynced(isSuccess);
		}
	}
	
}
