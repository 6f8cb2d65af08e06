/*
 * Receives whether inserting a favourite on the server succeeded.
 */
package com.ixnemex.storeapp.common;

public interface SyncInsertFavoritesListener
{
	void onFavoriteInserted(boolean isSuccess);
}
