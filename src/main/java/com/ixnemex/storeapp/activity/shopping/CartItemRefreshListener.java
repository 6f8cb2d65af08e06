/*
 * Responds to an action on a cart row by asking the cart to refresh that row's product for the
 * current user. ProductRefreshCallback then resyncs the whole cart if the refresh succeeds.
 */
package com.ixnemex.storeapp.activity.shopping;

import com.ixnemex.storeapp.activity.adapter.OnAddToCartListener;
import com.ixnemex.storeapp.bean.shoppingcar.ShoppingCarItemBean;
import com.ixnemex.storeapp.db.entity.UserBean;

class CartItemRefreshListener implements OnAddToCartListener {
	final ShoppingCarActivity activity;
	CartItemRefreshListener(ShoppingCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAddToCart(int position) {
		final ShoppingCarItemBean item = (ShoppingCarItemBean) activity.adapter.getItem(position);
		UserBean user = activity.getCurrentUser();
		activity.shoppingCar.refreshProductById(user, item.getProductId(), new ProductRefreshCallback(this));
	}
}
