/*
 * Callback that DeleteCallback calls with the result once the removal reply arrives.
 */
package com.ixnemex.storeapp.common;

public interface DeleteListener {

	public void onResult(boolean succeed);
}
