package com.ixnemex.storeapp.activity.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

class QuantityTextClickListener implements View.OnClickListener {
	final ShoppingCartAdapter2 adapter;
	final int position;
	
	QuantityTextClickListener(ShoppingCartAdapter2 adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		// The clicked view is the quantity layout, and its first child must be the quantity
		// TextView, because the cast runs before the callback is checked.
		ViewGroup parent = (ViewGroup) v;
		View child = parent.getChildAt(0);
		TextView tv = (TextView) child;
		if (adapter.quantityClickListener != null) adapter.quantityClickListener.onQuantityClick(tv, position);
	}
}
