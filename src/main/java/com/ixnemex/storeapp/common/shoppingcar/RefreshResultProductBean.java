/*
 * One product's entry in a RefreshResultBean: its product id and its refreshed price.
 */
package com.ixnemex.storeapp.common.shoppingcar;

import java.io.Serializable;

public class RefreshResultProductBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private double Price;
	private long ProductId;
	public double getPrice() {
		return Price;
	}
	public long getProductId() {
		return ProductId;
	}
	public void setPrice(double price) {
		Price = price;
	}
	public void setProductId(long productId) {
		ProductId = productId;
	}
	
}
