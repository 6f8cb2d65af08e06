/*
 * Holds the fields sent to the backend to start a payment: order number, subject, body, callback
 * URL and total fee. They are plain get/set pairs with no checks, so null or empty values pass
 * through unchanged.
 */
package com.ixnemex.storeapp.bean;

import java.io.Serializable;

/**
 * 向后台请求申请支付Bean
 */
public class AliPayRequestBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String body;

	private String CallBackURL;

	private String orderNumber;

	private String subject;

	/**
	 * The fee is held as a String, so any formatting of the amount is left to the code that fills
	 * it.
	 */
	private String total_fee;

	public String getBody() {
		return body;
	}

	public String getCallBackURL() {
		return CallBackURL;
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public String getSubject() {
		return subject;
	}

	public String getTotal_fee() {
		return total_fee;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public void setCallBackURL(String callBackURL) {
		CallBackURL = callBackURL;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public void setTotal_fee(String total_fee) {
		this.total_fee = total_fee;
	}

}
