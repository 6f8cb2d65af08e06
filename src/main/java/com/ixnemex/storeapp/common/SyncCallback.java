/*
 * When a reply succeeds, replaces the whole cart with the reply's item list, keyed by each item's
 * product id as a string, and then reports success. When it fails, the cart is kept unchanged and
 * false is reported.
 */
package com.ixnemex.storeapp.common;

import com.ixnemex.storeapp.bean.WsdlBean;
import com.ixnemex.storeapp.bean.shoppingcar.ShoppingCarItemBean;

import java.util.List;

class SyncCallback extends WsdlCallback {

	final ShoppingCar shoppingCar;
	final SyncListener listener;

	SyncCallback(ShoppingCar shoppingCar, SyncListener listener) {
		super();
		this.shoppingCar = shoppingCar;
		this.listener = listener;
	}

	@Override
	public void onResult(boolean successed, WsdlBean bean, String errorMsg,
			String invokeTag) {
		if (successed) {
			// Clearing first drops any items that the reply no longer contains.
			shoppingCar.clear();

			List<ShoppingCarItemBean> beans = bean.getBeans(ShoppingCarItemBean.class);

			for (ShoppingCarItemBean b : beans) {
				shoppingCar.put("" + b.getProductId(), b);
			}
			listener.onResult(true);
		} else {
			listener.onResult(false);
		}
	}
};
