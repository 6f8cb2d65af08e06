/*
 * Reacts to a cart row's checkbox toggle by storing the new checked state on that row's item. It
 * then rewrites the adapter's total-price label from a fresh calculateTotal(), so the shown total
 * follows each toggle.
 */
package com.ixnemex.storeapp.activity.adapter;

import android.widget.CompoundButton;
import android.widget.TextView;

import com.ixnemex.storeapp.bean.shoppingcar.ShoppingCarItemBean;
import com.ixnemex.storeapp.utils.NumberFormatUtil;

class CartCheckListener implements CompoundButton.OnCheckedChangeListener {
	final ShoppingCartAdapter2 adapter;
	CartCheckListener(ShoppingCartAdapter2 adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The position comes from the tag that bindItem sets on the checkbox, so a recycled row
		// resolves to the item it is currently bound to.
		int position = Integer.valueOf(buttonView.getTag().toString());
		ShoppingCarItemBean item = adapter.items.get(position);
		item.setChecked(isChecked);
		
		TextView totalView = adapter.totalPriceView;
		totalView.setText("￥" + NumberFormatUtil.formatDecimal(adapter.calculateTotal()));
	}
}
