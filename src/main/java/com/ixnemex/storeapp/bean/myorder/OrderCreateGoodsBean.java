/*
 * Holds one ordered product: its id, unit price and quantity.
 */
package com.ixnemex.storeapp.bean.myorder;

import java.io.Serializable;

public class OrderCreateGoodsBean implements Serializable {
    private static final long serialVersionUID = 1L;
	private double Price;
	private long ProductId;
	/**
	 * Nothing here multiplies Price by ShoppingCount. The caller computes a line total, for
	 * example a price of 9.5 with a count of 3 gives 28.5.
	 */
	private int ShoppingCount;
	public double getPrice() {
		return Price;
	}
	public long getProductId() {
		return ProductId;
	}
	public int getShoppingCount() {
		return ShoppingCount;
	}
	public void setPrice(double price) {
		Price = price;
	}
	public void setProductId(long productId) {
		ProductId = productId;
	}
	public void setShoppingCount(int shoppingCount) {
		ShoppingCount = shoppingCount;
	}
	 
}
