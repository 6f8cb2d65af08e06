/*
 * On success, stores the server's item count in the cart, which requires the result text to parse
 * as an int. It then forwards the outcome, success or not, to the optional ResultCallback.
 */
package com.ixnemex.storeapp.common.shoppingcar;

import com.ixnemex.storeapp.bean.WsdlBean;
import com.ixnemex.storeapp.common.WsdlCallback;

class ItemsCountCallback extends WsdlCallback {
	final ShoppingCarNew cart;
	final ResultCallback callback;
	
	ItemsCountCallback(ShoppingCarNew cart, ResultCallback callback) {
		this.cart = cart;
		this.callback = callback;
	}

	@Override
	public void onResult(boolean status, WsdlBean wsdl, String message, String tag) {
		if (status) {
			cart.itemsCount = Integer.valueOf(wsdl.getResult()).intValue();
		}
		if(callback != null) {
			callback.onResult(status, wsdl, message, tag);
		}
	}
}
