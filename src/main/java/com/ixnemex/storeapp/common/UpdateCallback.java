/*
 * When a reply succeeds, finds one cart entry by groupId, sets its quantity to the new count and
 * shifts itemsCount by the difference. Then it notifies the ModifyListener.
 */
package com.ixnemex.storeapp.common;

import com.ixnemex.storeapp.bean.WsdlBean;
import com.ixnemex.storeapp.bean.shoppingcar.ShoppingCarItemBean;

class UpdateCallback extends WsdlCallback {

	final ShoppingCar shoppingCar;
	final String groupId;
	final int count;
	final ModifyListener listener;

	UpdateCallback(ShoppingCar shoppingCar, String groupId, int count,
			ModifyListener listener) {
		super();
		this.shoppingCar = shoppingCar;
		this.groupId = groupId;
		this.count = count;
		this.listener = listener;
	}

	@Override
	public void onResult(boolean successed, WsdlBean bean, String errorMsg,
			String invokeTag) {
		if (successed) {
			ShoppingCarItemBean shoppingCarItemBean = shoppingCar.get(groupId);
			int oldCount = shoppingCarItemBean.getShoppingCount();
			// Example: a total of 10, an old count of 3 and a new count of 5 give 10 - 3 + 5 = 12.
			// oldCount must be read before setShoppingCount overwrites it.
			shoppingCar.itemsCount = shoppingCar.itemsCount - oldCount + count;
			shoppingCarItemBean.setShoppingCount(count);

			listener.onResult(true);
		} else {
			listener.onResult(false);
		}
	}
}
