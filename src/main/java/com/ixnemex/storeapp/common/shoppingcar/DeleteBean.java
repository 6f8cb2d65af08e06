/*
 * Request body for ShoppingCarNew.delete, which serializes it to JSON: the user id and the
 * shopping-cart group ids to remove.
 */
package com.ixnemex.storeapp.common.shoppingcar;

import java.io.Serializable;
import java.util.List;

public class DeleteBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private List<String> ShoppingCartGroupIds;
	private int UserId;
	public List<String> getShoppingCartGroupIds() {
		return ShoppingCartGroupIds;
	}
	public int getUserId() {
		return UserId;
	}
	public void setShoppingCartGroupIds(List<String> shoppingCartGroupIds) {
		ShoppingCartGroupIds = shoppingCartGroupIds;
	}
	public void setUserId(int userId) {
		UserId = userId;
	}
	
}
