/*
 * Holds one package of an order being created: a package id, the list of OrderCreateProduct lines
 * in it, a cart group id and a count, all stored and returned by plain accessors with no checks.
 */
package com.ixnemex.storeapp.bean.myorder;

import java.io.Serializable;
import java.util.List;

public class OrderCreatePackage implements Serializable 
{
	/**
	 * Fixed at 1, so adding fields keeps older serialized instances readable; changing it makes
	 * them fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	private long PackageId;
	/**
	 * This stays null until setProducts is called, and the getter hands back the stored list
	 * itself.
	 */
	private List<OrderCreateProduct> Products;
	private String ShoppingCartGroupId;
	private int ShoppingCount;

	public long getPackageId()
	{
		return PackageId;
	}

	public List<OrderCreateProduct> getProducts()
	{
		return Products;
	}

	public String getShoppingCartGroupId()
	{
		return ShoppingCartGroupId;
	}

	public int getShoppingCount()
	{
		return ShoppingCount;
	}

	public void setPackageId(long packageId)
	{
		PackageId = packageId;
	}

	public void setProducts(List<OrderCreateProduct> products)
	{
		Products = products;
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
