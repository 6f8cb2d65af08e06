/*
 * After a cart sync, hides the progress dialog and rebuilds the displayed item list from the
 * cart's values, whether or not the cart was up to date.
 */
package com.ixnemex.storeapp.activity.shopping;

import com.ixnemex.storeapp.bean.shoppingcar.ShoppingCarItemBean;
import com.ixnemex.storeapp.common.SyncListener;

class CartSyncCallback implements SyncListener {
	final ShoppingCarActivity activity;
	CartSyncCallback(ShoppingCarActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(boolean isUpToDate) {
		activity.dismissProgressDialog();
		
		activity.items.clear();
		for (ShoppingCarItemBean temp : activity.shoppingCar.values()) {
			// Items that cannot be bought as stored are unchecked but kept in the list: quantity
			// above stock, cart price differing from current price, or status 0.
			if (temp.getShoppingCount() > temp.getInventory()
					|| temp.getShoppingCartPrice() != temp.getProductPrice()
					|| temp.getStatus() == 0) {
				temp.setChecked(false);
			}
			activity.items.add(temp);
		}
		activity.refreshList();
	}
}
