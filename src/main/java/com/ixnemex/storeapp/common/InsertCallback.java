/*
 * When a reply succeeds, adds the insert bean's shopping count to the cart's itemsCount and
 * reports success. When it fails, the count is left alone and false is reported.
 */
package com.ixnemex.storeapp.common;

import com.ixnemex.storeapp.bean.WsdlBean;
import com.ixnemex.storeapp.bean.shoppingcar.ShoppingCarInsertBean;

class InsertCallback extends WsdlCallback {

	final ShoppingCar shoppingCar;
	final ShoppingCarInsertBean insertBean;
	final ModifyListener listener;

	InsertCallback(ShoppingCar shoppingCar, ShoppingCarInsertBean insertBean,
			ModifyListener listener) {
		super();
		this.shoppingCar = shoppingCar;
		this.insertBean = insertBean;
		this.listener = listener;
	}

	@Override
	public void onResult(boolean successed, WsdlBean bean, String errorMsg,
			String invokeTag) {
		if (successed) {
			// Only the running total changes here; no entry is put into the cart map.
			shoppingCar.itemsCount = shoppingCar.itemsCount
					+ insertBean.getShoppingCount();
			listener.onResult(true);
		} else {
			listener.onResult(false);
		}
	}
}
