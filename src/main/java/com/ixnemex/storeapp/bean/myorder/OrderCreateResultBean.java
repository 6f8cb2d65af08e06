/*
 * Carries the result of creating an order: its id and number, order and pay prices as doubles, the
 * chosen PayMethod, a product name, a body text and a callback URL. Each is read and written
 * through accessors that do no validation.
 */
package com.ixnemex.storeapp.bean.myorder;

import com.ixnemex.storeapp.common.PayMethod;

import java.io.Serializable;

public class OrderCreateResultBean implements Serializable 
{
	private static final long serialVersionUID = 1L;
	/**
	 * Only this field starts in lower case, so setBody needs this. to tell it apart from its
	 * parameter.
	 */
	private String body;
	private String CallBackURL;
	private long OrderId;
	private String OrderNumber;
	/**
	 * OrderPrice and PayPrice are kept separately, and nothing here ties one to the other.
	 */
	private double OrderPrice;
	private double PayPrice;
	/**
	 * This field holds a PayMethod object, not a number, and is null until setPaymentMethodId is
	 * called.
	 */
	private PayMethod PaymentMethodId;
	private String ProductName;

	public String getBody()
	{
		return body;
	}

	public String getCallBackURL()
	{
		return CallBackURL;
	}

	public long getOrderId()
	{
		return OrderId;
	}

	public String getOrderNumber()
	{
		return OrderNumber;
	}

	public double getOrderPrice()
	{
		return OrderPrice;
	}

	public double getPayPrice()
	{
		return PayPrice;
	}

	public PayMethod getPaymentMethodId()
	{
		return PaymentMethodId;
	}

	public String getProductName()
	{
		return ProductName;
	}

	public void setBody(String body)
	{
		this.body = body;
	}

	public void setCallBackURL(String callBackURL)
	{
		CallBackURL = callBackURL;
	}

	public void setOrderId(long orderId)
	{
		OrderId = orderId;
	}

	public void setOrderNumber(String orderNumber)
	{
		OrderNumber = orderNumber;
	}

	public void setOrderPrice(double orderPrice)
	{
		OrderPrice = orderPrice;
	}

	public void setPayPrice(double payPrice)
	{
		PayPrice = payPrice;
	}

	public void setPaymentMethodId(PayMethod paymentMethodId)
	{
		PaymentMethodId = paymentMethodId;
	}

	public void setProductName(String productName)
	{
		ProductName = productName;
	}

}
