/*
 * After a delete-by-ID request, removes that ID's entry from the favourites map only if the
 * request succeeded, then tells an optional listener the ID and the outcome.
 */
package com.ixnemex.storeapp.common;

import com.ixnemex.storeapp.bean.WsdlBean;

class SyncFavoritesDeleteCallback extends WsdlCallback
{
	final Favorites	favorites;
	final String id;
	final SyncFavoritesDeleteListener	listener;
	
	SyncFavoritesDeleteCallback(Favorites favorites,String id,
		SyncFavoritesDeleteListener listener)
	{
		this.favorites = favorites;
		this.id = id;
		this.listener = listener;
	}

	@Override
	public void onResult(boolean isSuccess, WsdlBean data, String message, String apiName)
	{
		if(isSuccess)
		{
			this.favorites.remove(id);
		}
		if(this.listener != null)
		{
			this.listener.onSyncDeleted(id, isSuccess);
		}
	}
}
