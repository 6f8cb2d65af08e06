/*
 * Serializable payload for adding a product to the shopping cart: the selected price, the product
 * id, the item count and the user id. Each value is stored as given, so a zero count or a negative
 * price is not rejected here.
 */
package com.ixnemex.storeapp.bean.shoppingcar;

import java.io.Serializable;

/**
 * 添加到购物车提交的实体
 * 
 */
public class ShoppingCarInsertBean implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 选中商品的价格
	 */
	private double price;
	private long productId;
	/**
	 * 购物车商品的数量
	 */
	private int shoppingCount;
	/**
	 * 用户Id
	 */
	private int userId;

	public double getPrice() {
		return price;
	}

	public long getProductId() {
		return productId;
	}
	public int getShoppingCount() {
		return shoppingCount;
	}

	public int getUserId() {
		return userId;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public void setProductId(long productId) {
		this.productId = productId;
	}

	public void setShoppingCount(int shoppingCount) {
		this.shoppingCount = shoppingCount;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

}
