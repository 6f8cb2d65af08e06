/*
 * Describes one product line inside an order package: product id, parent id, group id, count, gift
 * flag and a cart price held as text. The accessors store and return values unchanged.
 */
package com.ixnemex.storeapp.bean.myorder;

import java.io.Serializable;

public class OrderCreateProduct implements Serializable 
{
	private static final long serialVersionUID = 1L;
	private int Count;
	private String GroupId;
	private boolean IsGift;
	private long ParentId;
	private long ProductId;
	/**
	 * The price is a String, so any parsing or arithmetic on it is left to the caller.
	 */
	private String ShoppingCartPrice;

	public int getCount()
	{
		return Count;
	}

	public String getGroupId()
	{
		return GroupId;
	}

	public long getParentId()
	{
		return ParentId;
	}

	public long getProductId()
	{
		return ProductId;
	}

	public String getShoppingCartPrice()
	{
		return ShoppingCartPrice;
	}

	/**
	 * The getter is named isIsGift because the field itself is named IsGift.
	 */
	public boolean isIsGift()
	{
		return IsGift;
	}

	public void setCount(int count)
	{
		Count = count;
	}

	public void setGroupId(String groupId)
	{
		GroupId = groupId;
	}

	public void setIsGift(boolean isGift)
	{
		IsGift = isGift;
	}

	public void setParentId(long parentId)
	{
		ParentId = parentId;
	}

	public void setProductId(long productId)
	{
		ProductId = productId;
	}

	public void setShoppingCartPrice(String shoppingCartPrice)
	{
		ShoppingCartPrice = shoppingCartPrice;
	}

}
