/*
 * Holds a product's photo, id and name for an order list entry, each with a plain getter and
 * setter.
 */
package com.ixnemex.storeapp.bean.myorder;

import java.io.Serializable;

public class MyorderProductImageBean implements Serializable {
    private static final long serialVersionUID = 1L;
	private String Photo;
	/**
	 * A String here, while MyOrderDetailProductBean holds ProductId as a long, so comparing the
	 * two needs a conversion.
	 */
	private String ProductId;
	private String ProductName;
	public String getPhoto() {
		return Photo;
	}
	public String getProductId() {
		return ProductId;
	}
	public String getProductName() {
		return ProductName;
	}
	public void setPhoto(String photo) {
		Photo = photo;
	}
	public void setProductId(String productId) {
		ProductId = productId;
	}
	public void setProductName(String productName) {
		ProductName = productName;
	}
	 
}
