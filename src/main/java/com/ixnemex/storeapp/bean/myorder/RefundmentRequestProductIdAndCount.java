/*
 * Pairs an id with a count for one refund request entry. Both default to 0 and are stored without
 * checks.
 */
package com.ixnemex.storeapp.bean.myorder;

import java.io.Serializable;

public class RefundmentRequestProductIdAndCount implements Serializable
{
	private static final long serialVersionUID = 1L;
	private long Id;
	private int ShoppingCount;

	public long getId()
	{
		return Id;
	}

	public int getShoppingCount()
	{
		return ShoppingCount;
	}

	public void setId(long id)
	{
		Id = id;
	}

	public void setShoppingCount(int shoppingCount)
	{
		ShoppingCount = shoppingCount;
	}

}
