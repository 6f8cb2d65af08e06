/*
 * Holds a refreshed price result for one shopping-cart group: the package price and a list of
 * per-product prices. It is not used elsewhere in this code.
 */
package com.ixnemex.storeapp.common.shoppingcar;

import java.io.Serializable;
import java.util.List;

public class RefreshResultBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private double PackagePrice;
	private List<RefreshResultProductBean> Products;
	private String ShoppingCartGroupId;
	public double getPackagePrice() {
		return PackagePrice;
	}
	public List<RefreshResultProductBean> getProducts() {
		return Products;
	}
	public String getShoppingCartGroupId() {
		return ShoppingCartGroupId;
	}
	public void setPackagePrice(double packagePrice) {
		PackagePrice = packagePrice;
	}
	public void setProducts(List<RefreshResultProductBean> products) {
		Products = products;
	}
	public void setShoppingCartGroupId(String shoppingCartGroupId) {
		ShoppingCartGroupId = shoppingCartGroupId;
	}
	
}
