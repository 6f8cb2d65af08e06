/*
 * Reports the success flag of a favourite insert to an optional listener. The local map is not
 * updated, so a sync is needed before the new entry appears in it.
 */
package com.ixnemex.storeapp.common;

import com.ixnemex.storeapp.bean.WsdlBean;

class SyncInsertFavoritesCallback extends WsdlCallback
{
	final Favorites	favorites;
	final SyncInsertFavoritesListener	listener;
	
	SyncInsertFavoritesCallback(Favorites favorites,
		SyncInsertFavoritesListener listener)
	{
		this.favorites = favorites;
		this.listener = listener;
	}

	@Override
	public void onResult(boolean isSuccess, WsdlBean data, String message, String apiName)
	{
		if(this.listener != null)
		{
			this.listener.onFavoriteInserted(isSuccess);
		}
	}
	
}
