package com.ixnemex.storeapp.activity.adapter;

/**
 * Notified with the position of an item to re-add.
 */
public interface OnAddToCartListener {
	void onAddToCart(int position);
}
