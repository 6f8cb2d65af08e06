package com.ixnemex.storeapp.bean;

import java.io.Serializable;

/**
 * Registration payload holding the mobile number, password, referee mobile and two separate codes.
 */
public class RegisterNewBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String Mobile;
	/**
	 * The password is held as plain text and is part of the serialized form.
	 */
	private String Password;
	private String RefereesMobile;
	/**
	 * ValidateCode and VerifyCode are distinct fields; neither is copied from the other here.
	 */
	private String ValidateCode;
	private String VerifyCode;

	public String getMobile() {
		return this.Mobile;
	}

	public String getPassword() {
		return this.Password;
	}

	public String getRefereesMobile() {
		return this.RefereesMobile;
	}

	public String getValidateCode() {
		return this.ValidateCode;
	}

	public String getVerifyCode() {
		return this.VerifyCode;
	}

	public void setMobile(String paramString) {
		this.Mobile = paramString;
	}

	public void setPassword(String paramString) {
		this.Password = paramString;
	}

	public void setRefereesMobile(String paramString) {
		this.RefereesMobile = paramString;
	}

	public void setValidateCode(String paramString) {
		this.ValidateCode = paramString;
	}

	public void setVerifyCode(String paramString) {
		this.VerifyCode = paramString;
	}
}
