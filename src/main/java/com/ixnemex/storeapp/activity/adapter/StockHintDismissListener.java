package com.ixnemex.storeapp.activity.adapter;

import android.view.View;

/**
 * Hides the short-stock hint; the next bind shows it again if stock is still short.
 */
class StockHintDismissListener implements View.OnClickListener {
	final ShoppingCartAdapter2 adapter;
	StockHintDismissListener(ShoppingCartAdapter2 adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v) {
		v.setVisibility(View.GONE);
		v.setOnClickListener(null);
	}
}
