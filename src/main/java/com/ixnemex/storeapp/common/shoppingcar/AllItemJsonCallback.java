/*
 * Receives the answer to a request for the whole cart. On success, it hands the raw result string
 * to the cart's onRecviceAllItemJson before forwarding to the optional ResultCallback, so the
 * caller sees the cart already rebuilt. On failure it only forwards.
 */
package com.ixnemex.storeapp.common.shoppingcar;

import com.ixnemex.storeapp.bean.WsdlBean;
import com.ixnemex.storeapp.common.WsdlCallback;

class AllItemJsonCallback extends WsdlCallback {
	final ShoppingCarNew cart;
	final ResultCallback callback;
	
	AllItemJsonCallback(ShoppingCarNew cart, ResultCallback callback) {
		this.cart = cart;
		this.callback = callback;
	}
	
	@Override
	public void onResult(boolean rlt, WsdlBean result, String message, String tag) {
		if (rlt) {
			this.cart.onRecviceAllItemJson(result.getResult());
		}
		if(this.callback != null) {
			this.callback.onResult(rlt, result, message, tag);
		}
	}
}
