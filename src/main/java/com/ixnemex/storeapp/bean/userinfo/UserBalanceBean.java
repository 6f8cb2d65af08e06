/*
 * Holds one balance entry: an amount, its creation time and a note, each read and written directly
 * through its getter and setter.
 */
package com.ixnemex.storeapp.bean.userinfo;

import java.io.Serializable;

/**
 * 用户余额实体
 * 
 */
public class UserBalanceBean implements Serializable {


	private static final long serialVersionUID = 1L;
	
	/**
	 * A double that may be fractional or negative, because nothing here limits its sign or range.
	 */
	private double Amount;  //金额
	private String CreateTime;  //创建时间
	private String Description;  //备注
	
	public double getAmount() {
		return Amount;
	}
	public String getCreateTime() {
		return CreateTime;
	}
	public String getDescription() {
		return Description;
	}
	public void setAmount(double amount) {
		Amount = amount;
	}
	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}
	public void setDescription(String description) {
		Description = description;
	}

	
	
}
