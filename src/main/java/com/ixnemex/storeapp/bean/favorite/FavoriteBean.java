/*
 * Holds one saved product entry: its own id, the product id it refers to, photo, current price,
 * product name and rule value name, each set and read through plain accessors.
 */
package com.ixnemex.storeapp.bean.favorite;

import java.io.Serializable;

public class FavoriteBean implements Serializable {

	/**
	 * 收藏的实体类
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Id and ProductId are separate longs; both read 0 until set.
	 */
	private long Id;
	private long ProductId;
	private String Photo; // 图片地址
	private double Price; // 现价格
	private String ProductsName; // 商品标题
	private String RuleValueName; // 规则

	public long getId() {
		return Id;
	}

	public String getPhoto() {
		return Photo;
	}

	public double getPrice() {
		return Price;
	}

	public long getProductId() {
		return ProductId;
	}

	public String getProductsName() {
		return ProductsName;
	}

	public String getRuleValueName() {
		return RuleValueName;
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

	public void setProductId(long productId) {
		ProductId = productId;
	}

	public void setProductsName(String productsName) {
		ProductsName = productsName;
	}

	public void setRuleValueName(String ruleValueName) {
		RuleValueName = ruleValueName;
	}

}
