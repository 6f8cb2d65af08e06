/*
 * Holds one product record with a numeric id, photo string, price, sale count, product name and
 * group id, each stored and returned unchanged through its getter and setter.
 */
package com.ixnemex.storeapp.bean.appindex;

import java.io.Serializable;

public class RecommendProduct implements Serializable {
	/**
	 * 首页推荐商品的实体类
	 */
	private static final long serialVersionUID = 1L;

	private long Id;
	private String Photo;
	private double Price;
	private int SaleCount;
	private String ProductsName;
	/**
	 * Unlike Id, which is a long, the group id is kept as a String, so it stays null rather than 0
	 * until set.
	 */
	private String GroupId;

	public String getGroupId() {
		return GroupId;
	}

	public long getId() {
		return Id;
	}

	public String getPhoto() {
		return Photo;
	}

	public double getPrice() {
		return Price;
	}

	public String getProductsName() {
		return ProductsName;
	}

	public int getSaleCount() {
		return SaleCount;
	}

	public void setGroupId(String groupId) {
		GroupId = groupId;
	}

	public void setId(long id) {
		Id = id;
	}

	public void setPhoto(String photo) {
		Photo = photo;
	}

	public void setPrice(double price) {
		Price = price;
	}

	public void setProductsName(String productsName) {
		ProductsName = productsName;
	}

	public void setSaleCount(int saleCount) {
		SaleCount = saleCount;
	}

}
