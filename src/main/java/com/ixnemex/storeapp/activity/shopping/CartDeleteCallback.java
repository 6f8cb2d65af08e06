/*
 * Finishes a cart deletion by hiding the progress dialog. On success it rebuilds the activity's
 * item list from the cart's current values, redraws the list and shows a success toast; on failure
 * it only shows a failure toast.
 */
package com.ixnemex.storeapp.activity.shopping;

import com.ixnemex.storeapp.bean.shoppingcar.ShoppingCarItemBean;
import com.ixnemex.storeapp.common.DeleteListener;

class CartDeleteCallback implements DeleteListener {
	final ShoppingCarActivity activity;
	CartDeleteCallback(ShoppingCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(boolean isSucess) {
		activity.dismissProgressDialog();
		if (isSucess) {
			activity.items.clear();
			for (ShoppingCarItemBean item : activity.shoppingCar.values()) {
				activity.items.add(item);
			}
			activity.refreshList();
			
			activity.showToast("删除成功");
		} else {
			activity.showToast("删除失败");
		}
	}
}
