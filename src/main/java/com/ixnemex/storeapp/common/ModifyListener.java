/*
 * Callback that InsertCallback and UpdateCallback call with the request's success flag.
 */
package com.ixnemex.storeapp.common;

public interface ModifyListener {

	public void onResult(boolean succeed);
}
