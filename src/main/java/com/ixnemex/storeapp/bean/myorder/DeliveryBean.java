/*
 * Holds one delivery option: a date string, a fee, an id and a message, each with a plain getter
 * and setter.
 */
package com.ixnemex.storeapp.bean.myorder;

import java.io.Serializable;

public class DeliveryBean implements Serializable {
    private static final long serialVersionUID = 1L;
	private String Date;
	/**
	 * A boxed Double, so it is null until set. Unboxing that null into a double, for example in
	 * arithmetic, throws NullPointerException.
	 */
	private Double FreightFee;
	private long Id;
	private String Message;
	public String getDate() {
		return Date;
	}
	public Double getFreightFee() {
		return FreightFee;
	}
	public long getId() {
		return Id;
	}
	public String getMessage() {
		return Message;
	}
	public void setDate(String date) {
		Date = date;
	}
	public void setFreightFee(Double freightFee) {
		FreightFee = freightFee;
	}
	public void setId(long id) {
		Id = id;
	}
	public void setMessage(String message) {
		Message = message;
	}
}
