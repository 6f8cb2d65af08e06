/*
 * Receives whether a delete-by-product request to the server succeeded.
 */
package com.ixnemex.storeapp.common;

public interface FavoritesDeleteListener
{
	void onFavoriteDeleted(boolean isSuccess);
}
