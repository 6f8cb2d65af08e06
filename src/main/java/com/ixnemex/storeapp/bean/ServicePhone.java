/*
 * Holds a single service phone number as a String, stored and returned unchanged, null until set.
 */
package com.ixnemex.storeapp.bean;

import java.io.Serializable;

public class ServicePhone implements Serializable {
	private static final long serialVersionUID = 1L;
	private String ServicePhone;

	public String getServicePhone() {
		return this.ServicePhone;
	}

	public void setServicePhone(String servicePhone) {
		this.ServicePhone = servicePhone;
	}
}
