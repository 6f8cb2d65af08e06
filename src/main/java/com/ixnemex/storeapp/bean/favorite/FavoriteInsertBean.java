/*
 * Carries the values for adding a favourite: user id, product id, product name, photo and price.
 * Unlike FavoriteBean it has a user id and no entry id or rule value name.
 */
package com.ixnemex.storeapp.bean.favorite;

import java.io.Serializable;

public class FavoriteInsertBean implements Serializable {
	/**
	 * 传递到服务器的收藏实体类
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The user id is an int while productId is a long, so a user id wider than an int cannot be
	 * stored here.
	 */
	private int userId;
	private long productId;
	private String productsName;
	private String photo;
	private double price;

	public String getPhoto() {
		return photo;
	}

	public double getPrice() {
		return price;
	}

	public long getProductId() {
		return productId;
	}

	public String getProductsName() {
		return productsName;
	}

	public int getUserId() {
		return userId;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public void setProductId(long productId) {
		this.productId = productId;
	}

	public void setProductsName(String productsName) {
		this.productsName = productsName;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

}
