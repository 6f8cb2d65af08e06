/*
 * Passes a web-service reply on to an optional ClearListener as just its success flag. The cart,
 * reply bean and error text are ignored, and a null listener is skipped.
 */
package com.ixnemex.storeapp.common;

import com.ixnemex.storeapp.bean.WsdlBean;

class BooleanResultCallback extends WsdlCallback {

	final ShoppingCar shoppingCar;
	final ClearListener listener;

	BooleanResultCallback(ShoppingCar shoppingCar, ClearListener listener) {
		super();
		this.shoppingCar = shoppingCar;
		this.listener = listener;
	}

	@Override
	public void onResult(boolean successed, WsdlBean bean, String errorMsg,
			String invokeTag) {
		if (listener != null) {
			listener.onResult(successed);
		}
	}
}
