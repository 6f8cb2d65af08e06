/*
 * Wraps a single order id in a serializable object.
 */
package com.ixnemex.storeapp.bean.myorder;

import java.io.Serializable;

public class DeleteOrderBean implements Serializable {
    private static final long serialVersionUID = 1L;
	/**
	 * A String here, while MyOrderBean holds its OrderId as a long.
	 */
	private String OrderId;

	public String getOrderId() {
		return OrderId;
	}

	public void setOrderId(String orderId) {
		OrderId = orderId;
	}
}
