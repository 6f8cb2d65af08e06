/*
 * Applies a successful delete to the local cart. Each removed group id is dropped from the
 * in-memory cart and from the stored selection state. The cart count is then replaced with the
 * number the server returned. Only after that is the optional ResultCallback told, so it observes
 * the updated cart.
 */
package com.ixnemex.storeapp.common.shoppingcar;

import com.ixnemex.storeapp.bean.WsdlBean;
import com.ixnemex.storeapp.common.WsdlCallback;

import java.util.List;

class DeleteCallback extends WsdlCallback {
	final ShoppingCarNew cart;
	final DeleteBean deleteBean;
	final ResultCallback callback;
	
	DeleteCallback(ShoppingCarNew cart, DeleteBean deleteBean, ResultCallback callback) {
		this.cart = cart;
		this.deleteBean = deleteBean;
		this.callback = callback;
	}
	
	@Override
	public void onResult(boolean status, WsdlBean wsdl, String message, String tag) {
		if(status) {
			List<String> ids = this.deleteBean.getShoppingCartGroupIds();
			if(ids != null) {
				for(String id : ids) {
					cart.remove(id);
					// Selection rows are keyed by the same group id that SelectCheckListener
					// saves, so no stale checkbox state survives.
					cart.itemSelectDao.deleteByKey(id);
				}
			}
			cart.itemsCount = Integer.valueOf(wsdl.getResult());
		}
		if(this.callback != null) {
			this.callback.onResult(status, wsdl, message, tag);
		}
	}
}
