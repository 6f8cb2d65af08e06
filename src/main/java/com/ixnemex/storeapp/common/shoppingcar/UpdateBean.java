/*
 * Serializable request that sets one cart group's count.
 */
package com.ixnemex.storeapp.common.shoppingcar;

import java.io.Serializable;

/*
 * 修改购物车数量
 */
public class UpdateBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String ShoppingCartGroupId;
	private int ShoppingCount;
	private int UserId;

	public UpdateBean() {

	}

	/**
	 * onCountPicked builds it from the current user id, the group id and the parsed count, and
	 * passes it to ShoppingCarNew.update. The no-arg constructor leaves the id null and both ints
	 * 0.
	 */
	public UpdateBean(int userId, String shoppingCartGroupId, int count) {
		this.UserId = userId;
		this.ShoppingCartGroupId = shoppingCartGroupId;
		this.ShoppingCount = count;
	}
	public String getShoppingCartGroupId() {
		return ShoppingCartGroupId;
	}
	public int getShoppingCount() {
		return ShoppingCount;
	}
	public int getUserId() {
		return UserId;
	}
	public void setShoppingCartGroupId(String shoppingCartGroupId) {
		ShoppingCartGroupId = shoppingCartGroupId;
	}
	public void setShoppingCount(int shoppingCount) {
		ShoppingCount = shoppingCount;
	}
	public void setUserId(int userId) {
		UserId = userId;
	}
}
