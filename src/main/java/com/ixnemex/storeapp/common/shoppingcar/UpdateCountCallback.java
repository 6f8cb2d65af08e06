/*
 * Closes a count update started by onCountPicked. It always dismisses the progress dialog first.
 * Only on success does it write the count into the item and redraw; on failure it shows the
 * message and leaves the old count.
 */
package com.ixnemex.storeapp.common.shoppingcar;

import com.ixnemex.storeapp.bean.WsdlBean;

class UpdateCountCallback implements ResultCallback {
	final ShoppingItemAdapter adapter;
	final ShoppingItemBean item;
	final int count;
	
	UpdateCountCallback(ShoppingItemAdapter adapter, ShoppingItemBean item, int count) {
		this.adapter = adapter;
		this.item = item;
		this.count = count;
	}

	@Override
	public void onResult(boolean rlt, WsdlBean result, String message, String tag) {
		adapter.activity.dismissProgressDialog();
		if(rlt) {
			item.setShoppingCount(count);
			adapter.notifyDataSetChanged();
		} else {
			adapter.activity.showToast(message);
		}
	}
}
