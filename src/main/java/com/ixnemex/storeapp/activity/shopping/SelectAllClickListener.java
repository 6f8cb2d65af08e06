/*
 * Applies the select-all box to the cart. When checked it selects only purchasable items; when
 * unchecked it clears every selection; then the list is redrawn.
 */
package com.ixnemex.storeapp.activity.shopping;

import android.view.View;

import com.ixnemex.storeapp.bean.shoppingcar.ShoppingCarItemBean;

class SelectAllClickListener implements View.OnClickListener {
	final ShoppingCarActivity activity;
	SelectAllClickListener(ShoppingCarActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.items == null || activity.items.isEmpty()) {
			return;
		}
		
		if (activity.selectAllBox.isChecked()) {
			for (ShoppingCarItemBean item : activity.items) {
				// A changed price, a quantity above stock or status 0 keeps an item unchecked even
				// under select-all.
				if (item.getShoppingCartPrice() != item.getProductPrice() 
						|| item.getShoppingCount() > item.getInventory()
						|| item.getStatus() == 0) {
					item.setChecked(false);
				} else {
					item.setChecked(true);
				}
			}
		} else {
			for (ShoppingCarItemBean item : activity.items) {
				item.setChecked(false);
			}
		}
		activity.refreshList();
	}
}
