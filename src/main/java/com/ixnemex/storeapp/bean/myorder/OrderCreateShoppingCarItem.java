/*
 * Pairs a shopping cart group id with a count, the same two values that OrderCreatePackage carries
 * next to its products.
 */
package com.ixnemex.storeapp.bean.myorder;

import java.io.Serializable;

public class OrderCreateShoppingCarItem implements Serializable 
{
	private static final long serialVersionUID = 1L;
	private String ShoppingCartGroupId;
	/**
	 * This defaults to 0 and takes any int, including negatives.
	 */
	private int ShoppingCount;

	public String getShoppingCartGroupId()
	{
		return ShoppingCartGroupId;
	}

	public int getShoppingCount()
	{
		return ShoppingCount;
	}

	public void setShoppingCartGroupId(String shoppingCartGroupId)
	{
		ShoppingCartGroupId = shoppingCartGroupId;
	}

	public void setShoppingCount(int shoppingCount)
	{
		ShoppingCount = shoppingCount;
	}
}
