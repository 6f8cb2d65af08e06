/*
 * Receives the success flag of a favourite existence check request.
 */
package com.ixnemex.storeapp.common;

public interface FavoritesExistsListener
{
	void onFavoriteChecked(boolean isSuccess);
}
