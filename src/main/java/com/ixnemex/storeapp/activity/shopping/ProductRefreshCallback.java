/*
 * After a single product is refreshed in the cart, resyncs the whole cart through the activity; a
 * failed refresh does nothing.
 */
package com.ixnemex.storeapp.activity.shopping;

import com.ixnemex.storeapp.common.ClearListener;

class ProductRefreshCallback implements ClearListener {
	final CartItemRefreshListener parent;
	ProductRefreshCallback(CartItemRefreshListener parent) {
		this.parent = parent;
	}

	@Override
	public void onResult(boolean isSuccess) {
		if (isSuccess) {
			parent.activity.syncCart();
		}
	}
}
