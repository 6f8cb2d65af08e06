/*
 * Ends a cart modification by hiding progress. It then either redraws the list with a success
 * toast, or shows a failure toast without redrawing.
 */
package com.ixnemex.storeapp.activity.shopping;

import com.ixnemex.storeapp.common.ModifyListener;

class CartUpdateCallback implements ModifyListener {
	final ShoppingCarActivity activity;
	CartUpdateCallback(ShoppingCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(boolean isSucess) {
		activity.dismissProgressDialog();
		if (isSucess) {
			activity.refreshList();
			activity.showToast("修改成功");
		} else {
			activity.showToast("更新失败");
		}
	}
}
