/*
 * Callback that SyncCallback calls after it has rebuilt the cart or the request has failed.
 */
package com.ixnemex.storeapp.common;

public interface SyncListener {

	public void onResult(boolean succeed);
}
