/*
 * Serializable wrapper around a single shopping cart group id, kept as a string and passed through
 * its getter and setter unchanged.
 */
package com.ixnemex.storeapp.bean.shoppingcar;

import java.io.Serializable;

public class ShoppingCarGroupIdBean implements Serializable{
	
	private static final long serialVersionUID = 1L;
	private String ShoppingCartGroupId;
	
	public String getShoppingCartGroupId() {
		return ShoppingCartGroupId;
	}
	public void setShoppingCartGroupId(String shoppingCartGroupId) {
		ShoppingCartGroupId = shoppingCartGroupId;
	}
}
