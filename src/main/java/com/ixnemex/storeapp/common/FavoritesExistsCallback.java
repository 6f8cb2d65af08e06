/*
 * Passes the success flag of an existence check to an optional listener. It ignores the returned
 * data and message, and the favourites map it holds is left untouched.
 */
package com.ixnemex.storeapp.common;

import com.ixnemex.storeapp.bean.WsdlBean;

class FavoritesExistsCallback extends WsdlCallback
{
	final Favorites	favorites;
	final FavoritesExistsListener	listener;
	
	FavoritesExistsCallback(Favorites favorites,
		FavoritesExistsListener listener)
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
			this.listener.onFavoriteChecked(isSuccess);
		}
	}
}
