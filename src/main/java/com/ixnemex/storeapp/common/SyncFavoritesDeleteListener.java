/*
 * Receives the favourite ID that was sent for deletion and whether deleting it succeeded.
 */
package com.ixnemex.storeapp.common;

public interface SyncFavoritesDeleteListener
{
	void onSyncDeleted(String id, boolean isSuccess);
}
