/*
 * On success, copies the integer result into the cart's itemsCount. It then passes status,
 * payload, message and tag unchanged to the optional ResultCallback, including on failure.
 */
package com.ixnemex.storeapp.common.shoppingcar;

import com.ixnemex.storeapp.bean.WsdlBean;
import com.ixnemex.storeapp.common.WsdlCallback;

class ItemsCountSyncCallback extends WsdlCallback {
	final ShoppingCarNew cart;
	final ResultCallback callback;
	
	ItemsCountSyncCallback(ShoppingCarNew cart, ResultCallback callback) {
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
