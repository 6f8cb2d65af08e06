/*
 * Serializable request holding a district id as an int and the order amount as a string; the class
 * never parses or validates the amount, it only stores and returns both values.
 */
package com.ixnemex.storeapp.bean.request;

import java.io.Serializable;

/**
 * 运费
 * 
 */
public class FreightRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 区域id
	 */
	private int DistrictId;
	/**
	 * 订单金额
	 */
	private String OrderPrice;

	public int getDistrictId() {
		return DistrictId;
	}

	public String getOrderPrice() {
		return OrderPrice;
	}

	public void setDistrictId(int districtId) {
		DistrictId = districtId;
	}

	public void setOrderPrice(String orderPrice) {
		OrderPrice = orderPrice;
	}

}
