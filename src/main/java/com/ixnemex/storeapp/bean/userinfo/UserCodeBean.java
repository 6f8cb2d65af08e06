/*
 * Holds the outcome of a verification-code request: flags, a message, a wait time and the code
 * itself, each with a plain getter and setter.
 */
package com.ixnemex.storeapp.bean.userinfo;

import java.io.Serializable;

/**
 * 用户验证码信息
 * 
 */
public class UserCodeBean implements Serializable {


	private static final long serialVersionUID = 1L;
	
	/**
	 * Booleans default to false, so a fresh bean reports no success and no code until the setters
	 * run.
	 */
	private boolean IsCode;
	private boolean IsViewReferees;
	private String Message;
	/**
	 * Stored as a String, not a number, so it must be parsed before it can be used as a duration.
	 */
	private String SleepTime;  //睡眠时间
	private boolean Successed;
	private String ValidateCode;  //验证码
	
	public String getMessage() {
		return Message;
	}
	public String getSleepTime() {
		return SleepTime;
	}
	public String getValidateCode() {
		return ValidateCode;
	}
	public boolean isIsCode() {
		return IsCode;
	}
	public boolean isIsViewReferees() {
		return IsViewReferees;
	}
	
	public boolean isSuccessed() {
		return Successed;
	}
	public void setIsCode(boolean isCode) {
		IsCode = isCode;
	}
	public void setIsViewReferees(boolean isViewReferees) {
		IsViewReferees = isViewReferees;
	}
	public void setMessage(String message) {
		Message = message;
	}
	public void setSleepTime(String sleepTime) {
		SleepTime = sleepTime;
	}
	public void setSuccessed(boolean successed) {
		Successed = successed;
	}
	public void setValidateCode(String validateCode) {
		ValidateCode = validateCode;
	}
	
}
