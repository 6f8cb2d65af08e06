/*
 * Bundles the parts of an order detail: invoice, order header and item lines, a reject reason and
 * an order id. Each part is set and read independently, and nothing links orderId to the embedded
 * Order.
 */
package com.ixnemex.storeapp.bean.myorder;

import java.io.Serializable;
import java.util.List;

public class MyOrderDetailBean implements Serializable {
    private static final long serialVersionUID = 1L;
	private MyOrderDetailInvoiceBean Invoice;
	private MyOrderDetailOrderBean Order;
	/**
	 * Stores the list reference passed in, and it is null until set.
	 */
	private List<MyOrderDetailProductBean> OrderItem;
	private String RefundmentRejectReson;
	/**
	 * The only lower-case field in this class, so its setter needs this.orderId to tell the field
	 * from the parameter.
	 */
	private long orderId;
	public MyOrderDetailInvoiceBean getInvoice() {
		return Invoice;
	}
	public MyOrderDetailOrderBean getOrder() {
		return Order;
	}
	public long getOrderId() {
		return orderId;
	}
	public List<MyOrderDetailProductBean> getOrderItem() {
		return OrderItem;
	}
	public String getRefundmentRejectReson() {
		return RefundmentRejectReson;
	}
	public void setInvoice(MyOrderDetailInvoiceBean invoice) {
		Invoice = invoice;
	}
	public void setOrder(MyOrderDetailOrderBean order) {
		Order = order;
	}
	public void setOrderId(long orderId) {
		this.orderId = orderId;
	}
	public void setOrderItem(List<MyOrderDetailProductBean> orderItem) {
		OrderItem = orderItem;
	}
	public void setRefundmentRejectReson(String refundmentRejectReson) {
		RefundmentRejectReson = refundmentRejectReson;
	}
	
}
