/*
 * Callback that receives the cart's item total after ItemsCountCallback has stored it.
 */
package com.ixnemex.storeapp.common;

public interface ItemsCountListener {

	public void onItemsCountChanged(int itemsCount);
}
