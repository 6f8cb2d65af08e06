/*
 * Wraps a service reply: a success flag, a message, and a Result string that getBean and getBeans
 * decode as JSON through JsonUtil into a class the caller names.
 */
package com.ixnemex.storeapp.bean;

import com.ixnemex.storeapp.utils.JsonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * WSDL相关接口的返回封装类
 */
public class WsdlBean implements Serializable {

	private static final long serialVersionUID = 1L;
	private boolean IsViewReferees;
	private String Message;
	private String Result;
	private boolean Successed;

	/**
	 * Returns null both when Successed is false and when Result is null or empty, so null alone
	 * does not tell failure from an empty reply; check isSuccessed for that.
	 */
	public <T> T getBean(Class<T> clazz) {
		return (!Successed) ? null : (Result == null || Result.isEmpty()) ? null
				: JsonUtil.fromJson(Result, clazz);
	}

	/**
	 * Unlike getBean, an empty Result on success gives a new empty list, so null here means only
	 * that Successed was false.
	 */
	public <T> List<T> getBeans(Class<T> clazz) {
		return (!Successed) ? null : (Result == null || Result.isEmpty()) ? new ArrayList<T>()
				: JsonUtil.fromJsonList(Result, clazz);
	}

	public String getMessage() {
		return this.Message;
	}

	public String getResult() {
		return this.Result;
	}

	public boolean isIsViewReferees() {
		return this.IsViewReferees;
	}

	public boolean isSuccessed() {
		return this.Successed;
	}

	public void setIsViewReferees(boolean isViewReferees) {
		this.IsViewReferees = isViewReferees;
	}

	public void setMessage(String message) {
		this.Message = message;
	}

	public void setResult(String result) {
		this.Result = result;
	}

	public void setSuccessed(boolean successed) {
		this.Successed = successed;
	}
}
