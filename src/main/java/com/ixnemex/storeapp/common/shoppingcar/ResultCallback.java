/*
 * Receives the status, payload, message and tag of a cart request.
 */
package com.ixnemex.storeapp.common.shoppingcar;

import com.ixnemex.storeapp.bean.WsdlBean;

public interface ResultCallback {
	public void onResult(boolean rlt, WsdlBean result, String message, String tag);
}
