/*
 * Holds the same delivery data as DeliveryBean, plus a success flag, and the fee is kept as text.
 */
package com.ixnemex.storeapp.bean.myorder;

import java.io.Serializable;

public class DeliveryBean2 implements Serializable {
    private static final long serialVersionUID = 1L;
	private String Date;
	/**
	 * Unlike DeliveryBean, the fee is a String here, so callers must parse it before doing
	 * arithmetic.
	 */
	private String FreightFee;
	private long Id;
	private String Message;
	/**
	 * Defaults to false. Its getter is isSuccessed, following the boolean accessor pattern.
	 */
	private boolean Successed;
	public String getDate() {
		return Date;
	}
	public String getFreightFee() {
		return FreightFee;
	}
	public long getId() {
		return Id;
	}
	public String getMessage() {
		return Message;
	}
	public boolean isSuccessed() {
		return Successed;
	}
	public void setDate(String date) {
		Date = date;
	}
	public void setFreightFee(String freightFee) {
		FreightFee = freightFee;
	}
	public void setId(long id) {
		Id = id;
	}
	public void setMessage(String message) {
		Message = message;
	}
	public void setSuccessed(boolean successed) {
		Successed = successed;
	}
	 
}
