/*
 * When a web-service reply succeeds, removes each listed product id from the shared cart and
 * subtracts that entry's quantity from itemsCount, then reports success to the DeleteListener.
 * When it fails, the cart is left as it was and false is reported.
 */
package com.ixnemex.storeapp.common;

import com.ixnemex.storeapp.bean.WsdlBean;
import com.ixnemex.storeapp.bean.shoppingcar.ProductIdBean;
import com.ixnemex.storeapp.bean.shoppingcar.ShoppingCarItemBean;

import java.util.List;

class DeleteCallback extends WsdlCallback {

	final ShoppingCar shoppingCar;
	final List list;
	final DeleteListener listener;

	DeleteCallback(ShoppingCar shoppingCar, List list,
			DeleteListener listener) {
		super();
		this.shoppingCar = shoppingCar;
		this.list = list;
		this.listener = listener;
	}

	@Override
	public void onResult(boolean successed, WsdlBean bean, String errorMsg,
			String invokeTag) {
		if (successed) {
			for (ProductIdBean id : (List<ProductIdBean>)list) {
				ShoppingCarItemBean shoppingCarItemBean = shoppingCar.get(id.getId());
				// The quantity has to be read before remove, because the entry is gone afterwards.
				int count = shoppingCarItemBean.getShoppingCount();
				shoppingCar.itemsCount = shoppingCar.itemsCount - count;
				shoppingCar.remove(id.getId());
			}
			listener.onResult(true);
		} else {
			listener.onResult(false);
		}
	}
}
