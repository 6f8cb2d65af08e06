/*
 * Summarises one order for a list: its ids, number, time, prices, status and the product images of
 * its items. All accessors are plain reads and writes with no derived values.
 */
package com.ixnemex.storeapp.bean.myorder;

import java.io.Serializable;
import java.util.List;

public class MyOrderBean implements Serializable {
    private static final long serialVersionUID = 1L;
	private String CreateTime;
	/**
	 * Discount is an int while the prices are doubles. Mixing them in arithmetic promotes the int
	 * to double.
	 */
	private int Discount;
	private double FreightFee;
	/**
	 * Stores the list reference as given, and it is null until setItems is called.
	 */
	private List<MyorderProductImageBean> Items;
	/**
	 * OrderId is numeric, while OrderNumber below is a separate String.
	 */
	private long OrderId;
	private String OrderNumber;
	private double OrderPrice;
	/**
	 * OrderStatus is a code and StatusName is a text. The setters don't keep the two in step, so
	 * update both together.
	 */
	private int OrderStatus;
	private int PaymentMethodId;
	private String StatusName;
	public String getCreateTime() {
		return CreateTime;
	}
	public int getDiscount() {
		return Discount;
	}
	public double getFreightFee() {
		return FreightFee;
	}
	public List<MyorderProductImageBean> getItems() {
		return Items;
	}
	public long getOrderId() {
		return OrderId;
	}
	public String getOrderNumber() {
		return OrderNumber;
	}
	public double getOrderPrice() {
		return OrderPrice;
	}
	public int getOrderStatus() {
		return OrderStatus;
	}
	public int getPaymentMethodId() {
		return PaymentMethodId;
	}
	public String getStatusName() {
		return StatusName;
	}
	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}
	public void setDiscount(int discount) {
		Discount = discount;
	}
	public void setFreightFee(double freightFee) {
		FreightFee = freightFee;
	}
	public void setItems(List<MyorderProductImageBean> items) {
		Items = items;
	}
	public void setOrderId(long orderId) {
		OrderId = orderId;
	}
	public void setOrderNumber(String orderNumber) {
		OrderNumber = orderNumber;
	}
	public void setOrderPrice(double orderPrice) {
		OrderPrice = orderPrice;
	}
	public void setOrderStatus(int orderStatus) {
		OrderStatus = orderStatus;
	}
	public void setPaymentMethodId(int paymentMethodId) {
		PaymentMethodId = paymentMethodId;
	}
	public void setStatusName(String statusName) {
		StatusName = statusName;
	}
	
}
