/*
 * Serializable coupon record with a long id, a name, and a discount and a limit, both doubles.
 * Nothing here compares the limit against an amount or applies the discount; the values are only
 * stored and returned.
 */
package com.ixnemex.storeapp.bean.shoppingcar;

import java.io.Serializable;

public class CouponBean implements Serializable{

	private static final long serialVersionUID = 1L;
	private double Discount;
	private long Id;
	private double Limit;
	private String Name;
	
	public double getDiscount() {
		return Discount;
	}
	public long getId() {
		return Id;
	}
	public double getLimit() {
		return Limit;
	}
	public String getName() {
		return Name;
	}
	public void setDiscount(double discount) {
		Discount = discount;
	}
	public void setId(long id) {
		Id = id;
	}
	public void setLimit(double limit) {
		Limit = limit;
	}
	public void setName(String name) {
		Name = name;
	}
	
}
