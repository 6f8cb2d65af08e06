/*
 * Holds the email and mobile number for a user-existence check. Both start null, and the setters
 * accept any value, including null or empty.
 */
package com.ixnemex.storeapp.bean.userinfo;

import java.io.Serializable;

/**
 * 判断用户是否存在
 * 
 */
public class ReqUserExistBean implements Serializable {


	private static final long serialVersionUID = 1L;
	
	private String Email;  //邮箱
	private String Mobile; //电话号码
	
	public String getEmail() {
		return Email;
	}
	public String getMobile() {
		return Mobile;
	}
	public void setEmail(String email) {
		Email = email;
	}
	public void setMobile(String mobile) {
		Mobile = mobile;
	}

	
}
