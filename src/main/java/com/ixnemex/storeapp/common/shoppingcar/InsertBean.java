/*
 * One package entry for ShoppingCarNew.insert: a package id, its products with ids and prices, a
 * shopping count and the user id. insert wraps a list of these with the district id before
 * serializing.
 */
package com.ixnemex.storeapp.common.shoppingcar;

import java.io.Serializable;
import java.util.List;

public class InsertBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private long PackageId;
	private List<InsertProductBean> Products;
	private int ShoppingCount;
	private int UserId;

	public long getPackageId() {
		return PackageId;
	}

	public List<InsertProductBean> getProducts() {
		return Products;
	}

	public int getShoppingCount() {
		return ShoppingCount;
	}

	public int getUserId() {
		return UserId;
	}

	public void setPackageId(long packageId) {
		PackageId = packageId;
	}

	public void setProducts(List<InsertProductBean> products) {
		Products = products;
	}

	public void setShoppingCount(int shoppingCount) {
		ShoppingCount = shoppingCount;
	}

	public void setUserId(int userId) {
		UserId = userId;
	}
	
}
