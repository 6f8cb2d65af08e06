/*
 * Callback that BooleanResultCallback calls with the request's success flag.
 */
package com.ixnemex.storeapp.common;

public interface ClearListener {

	public void onResult(boolean succeed);
}
