/*
 * Carries a subset of GrouponBean's fields, plus a product name. Every accessor only reads or
 * writes its own field, and all fields are primitives or Strings, so the class serializes as is.
 */
package com.ixnemex.storeapp.bean.groupon;

import java.io.Serializable;

public class GrouponListBean implements Serializable {
    private static final long serialVersionUID = 1L;
	private int CurrentOrder;
	private String Descriptions;
	private long GrouponCategoryId;
	private long Id;
	private double MarketPrice;
	private int MaxOrder;
	private String Photo;
	private double Price;
	/**
	 * Named ProductsName rather than Name, so its accessors are getProductsName and
	 * setProductsName. Code that copies from GrouponBean must map this field by hand.
	 */
	private String ProductsName;
	public int getCurrentOrder() {
		return CurrentOrder;
	}
	public String getDescriptions() {
		return Descriptions;
	}
	public long getGrouponCategoryId() {
		return GrouponCategoryId;
	}
	public long getId() {
		return Id;
	}
	public double getMarketPrice() {
		return MarketPrice;
	}
	public int getMaxOrder() {
		return MaxOrder;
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
	public void setCurrentOrder(int currentOrder) {
		CurrentOrder = currentOrder;
	}
	public void setDescriptions(String descriptions) {
		Descriptions = descriptions;
	}
	public void setGrouponCategoryId(long grouponCategoryId) {
		GrouponCategoryId = grouponCategoryId;
	}
	public void setId(long id) {
		Id = id;
	}
	public void setMarketPrice(double marketPrice) {
		MarketPrice = marketPrice;
	}
	public void setMaxOrder(int maxOrder) {
		MaxOrder = maxOrder;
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
	
}
