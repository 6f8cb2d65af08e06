/*
 * Completes a deletion begun from the delete confirmation dialog, reaching the cart activity
 * through the click listener and its fragment. It hides progress, reloads and redraws the item
 * list on success, and toasts the outcome either way.
 */
package com.ixnemex.storeapp.activity.shopping;

import com.ixnemex.storeapp.bean.shoppingcar.ShoppingCarItemBean;
import com.ixnemex.storeapp.common.DeleteListener;

class DeleteCartCallback implements DeleteListener {
	final DeleteCartClickListener parent;
	
	DeleteCartCallback(DeleteCartClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onResult(boolean isSucess) {
		parent.fragment.activity.dismissProgressDialog();
		if (isSucess) {
			parent.fragment.activity.items.clear();
			for (ShoppingCarItemBean item : parent.fragment.activity.shoppingCar.values()) {
				parent.fragment.activity.items.add(item);
			}
			parent.fragment.activity.refreshList();
			
			parent.fragment.activity.showToast("删除成功");
		} else {
			parent.fragment.activity.showToast("删除失败");
		}
	}
}
