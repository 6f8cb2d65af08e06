/*
 * Stores the item total from a web-service reply in the cart's itemsCount and passes the new value
 * to an optional ItemsCountListener.
 */
package com.ixnemex.storeapp.common;

import com.ixnemex.storeapp.bean.WsdlBean;

class ItemsCountCallback extends WsdlCallback {

	final ShoppingCar shoppingCar;
	final ItemsCountListener listener;

	ItemsCountCallback(ShoppingCar shoppingCar, ItemsCountListener listener) {
		super();
		this.shoppingCar = shoppingCar;
		this.listener = listener;
	}

	@Override
	public void onResult(boolean successed, WsdlBean bean, String errorMsg,
			String invokeTag) {
		if (successed) {
			// The result string is parsed as an integer, so "5" gives 5. A failed reply resets the
			// count to 0 instead of keeping the old value.
			shoppingCar.itemsCount = Integer.valueOf(bean.getResult());
		} else {
			shoppingCar.itemsCount = 0;
		}
		if (listener != null) {
			listener.onItemsCountChanged(shoppingCar.itemsCount);
		}
	}
}
