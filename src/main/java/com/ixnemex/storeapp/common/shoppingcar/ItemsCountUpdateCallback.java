/*
 * On success, replaces the cart's itemsCount with the server's integer result. It then relays
 * every outcome to the optional ResultCallback so the caller can react after the count is set.
 */
package com.ixnemex.storeapp.common.shoppingcar;

import com.ixnemex.storeapp.bean.WsdlBean;
import com.ixnemex.storeapp.common.WsdlCallback;

class ItemsCountUpdateCallback extends WsdlCallback {
	final ShoppingCarNew cart;
	final ResultCallback callback;
	
	ItemsCountUpdateCallback(ShoppingCarNew cart, ResultCallback callback) {
		this.cart = cart;
		this.callback = callback;
	}	
	
	@Override
	public void onResult(boolean status, WsdlBean wsdl, String message, String tag) {
		if (status)
			cart.itemsCount = Integer.valueOf(wsdl.getResult());
		if(callback != null) {
			callback.onResult(status, wsdl, message, tag);
		}
	}
}
