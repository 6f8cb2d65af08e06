/*
 * Passes the outcome of a delete-by-product request to an optional listener as a single success
 * flag; the favourites map it holds is left unchanged.
 */
package com.ixnemex.storeapp.common;

import com.ixnemex.storeapp.bean.WsdlBean;

class FavoritesDeleteCallback extends WsdlCallback
{
	final Favorites	favorites;
	final FavoritesDeleteListener	listener;
	
	FavoritesDeleteCallback(Favorites favorites,
		FavoritesDeleteListener listener)
	{
		this.favorites = favorites;
		this.listener = listener;
	}
	
	@Override
	public void onResult(boolean isSuccess, WsdlBean data, String message,
		String apiName)
	{
		if (this.listener != null)
		{
			this.listener.onFavoriteDeleted(isSuccess);
		}
		
	}
	
}
