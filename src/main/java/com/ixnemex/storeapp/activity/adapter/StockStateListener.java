package com.ixnemex.storeapp.activity.adapter;

/**
 * Told after each rule search whether the chosen product can be bought.
 */
public interface StockStateListener {

	/**
	 * 商品的库存状态改变
	 * @param instock true 有库存，false 没有库存
	 */
	void onStockChanged(boolean instock);
}
