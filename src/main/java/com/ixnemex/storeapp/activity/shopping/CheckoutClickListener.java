/*
 * Starts checkout with only the checked cart items, passed to CheckActivity as a JSON list under
 * the SHOPPING_ITEMS extra.
 */
package com.ixnemex.storeapp.activity.shopping;

import android.content.Intent;
import android.view.View;

import com.ixnemex.storeapp.bean.shoppingcar.ShoppingCarItemBean;
import com.ixnemex.storeapp.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

class CheckoutClickListener implements View.OnClickListener {
	final ShoppingCarActivity activity;
	CheckoutClickListener(ShoppingCarActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		//跳转到结算界面
		Intent intent = new Intent(activity, CheckActivity.class);
		// With nothing checked, the extra holds an empty JSON list; nothing here stops the
		// navigation.
		List<ShoppingCarItemBean> items = new ArrayList<ShoppingCarItemBean>();
		for (ShoppingCarItemBean item : activity.items) {
			if (item.isChecked()) {
				items.add(item);
			}
		}
		intent.putExtra("SHOPPING_ITEMS", JsonUtil.toJson(items));
		activity.startActivity(intent);
	}
}
