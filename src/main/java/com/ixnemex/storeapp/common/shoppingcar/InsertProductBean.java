/*
 * One product inside an InsertBean, holding its id and the price sent with the insert request.
 */
package com.ixnemex.storeapp.common.shoppingcar;

import java.io.Serializable;

public class InsertProductBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private long Id;
	private double Price;

	public long getId() {
		return Id;
	}

	public double getPrice() {
		return Price;
	}

	public void setId(long id) {
		Id = id;
	}

	public void setPrice(double price) {
		Price = price;
	}

}
