/*
 * Collects the values submitted for a new registration: mobile number, password, a referees mobile
 * and two separate codes. Every field is a String set and read back unchanged, with no length,
 * format or emptiness check.
 */
package com.ixnemex.storeapp.bean;

import java.io.Serializable;

public class RegisterNewBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String Mobile;
	private String Password;
	private String RefereesMobile;
	/**
	 * ValidateCode and VerifyCode are distinct fields; filling one does not fill the other.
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

	public void setMobile(String mobile) {
		this.Mobile = mobile;
	}

	public void setPassword(String password) {
		this.Password = password;
	}

	public void setRefereesMobile(String refereesMobile) {
		this.RefereesMobile = refereesMobile;
	}

	public void setValidateCode(String validateCode) {
		this.ValidateCode = validateCode;
	}

	public void setVerifyCode(String verifyCode) {
		this.VerifyCode = verifyCode;
	}
}
