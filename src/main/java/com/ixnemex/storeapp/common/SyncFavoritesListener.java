/*
 * Receives whether syncing favourites from the server succeeded.
 */
package com.ixnemex.storeapp.common;

public interface SyncFavoritesListener
{
	void onFavoritesSynced(boolean isSuccess);
}
