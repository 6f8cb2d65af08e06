/*
 * Gathers tracking data for one order: the order number, a list of OrderTrackMsgBean entries, a
 * DeliveryManBean and two text fields, all held exactly as the caller set them.
 */
package com.ixnemex.storeapp.bean.myorder;

import com.ixnemex.storeapp.bean.DeliveryManBean;

import java.io.Serializable;
import java.util.List;

public class OrderTrackBean implements Serializable
{
	private static final long serialVersionUID = 1L;
	/**
	 * This is null until setDeliveryMan is called, and the getter supplies no fallback.
	 */
	private DeliveryManBean DeliveryMan;
	private String OrderNumber;//订单号
	/**
	 * No list is created here, so getOrderTrackingses returns null until a list is set. A list
	 * that is set is stored and returned as the same object.
	 */
	private List<OrderTrackMsgBean> OrderTrackingses;//订单跟踪 

	private String PaymentTerms;//订单状态
	private String PaymentTermsMan;//送货人信息

	public DeliveryManBean getDeliveryMan()
	{
		return DeliveryMan;
	}

	public String getOrderNumber()
	{
		return OrderNumber;
	}

	public List<OrderTrackMsgBean> getOrderTrackingses()
	{
		return OrderTrackingses;
	}

	public String getPaymentTerms()
	{
		return PaymentTerms;
	}

	public String getPaymentTermsMan()
	{
		return PaymentTermsMan;
	}

	public void setDeliveryMan(DeliveryManBean deliveryMan)
	{
		DeliveryMan = deliveryMan;
	}

	public void setOrderNumber(String orderNumber)
	{
		OrderNumber = orderNumber;
	}

	public void setOrderTrackingses(List<OrderTrackMsgBean> orderTrackingses)
	{
		OrderTrackingses = orderTrackingses;
	}

	public void setPaymentTerms(String paymentTerms)
	{
		PaymentTerms = paymentTerms;
	}

	public void setPaymentTermsMan(String paymentTermsMan)
	{
		PaymentTermsMan = paymentTermsMan;
	}

}
