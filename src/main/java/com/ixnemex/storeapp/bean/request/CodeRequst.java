/*
 * Serializable holder for a code, an IP string and a mobile number string, each stored and
 * returned unchanged through a plain getter and setter with no checks.
 */
package com.ixnemex.storeapp.bean.request;

import java.io.Serializable;

public class CodeRequst implements Serializable {

	private static final long serialVersionUID = 1L;

	private String Code;

	private String Ip;

	private String Mobile;

	public String getCode() {
		return Code;
	}

	public String getIp() {
		return Ip;
	}

	public String getMobile() {
		return Mobile;
	}

	public void setCode(String code) {
		Code = code;
	}

	public void setIp(String ip) {
		Ip = ip;
	}

	public void setMobile(String mobile) {
		Mobile = mobile;
	}

}
