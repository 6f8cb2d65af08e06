/*
 * Describes a single coupon with its validity window, discount, limit and usage flag, all reached
 * through plain getters and setters.
 */
package com.ixnemex.storeapp.bean.userinfo;

import java.io.Serializable;

/**
 * 用户优惠劵信息实体
 * 
 */
public class UserCouponBean implements Serializable {


	private static final long serialVersionUID = 1L;
	
	/**
	 * Begin and end times are Strings. Nothing here parses or compares them, so a window whose end
	 * comes before its start is stored as given.
	 */
	private String BeginTime;    //开始时间
	private String CouponCode;   //优惠劵代码
	private String Description;  //描述
	/**
	 * Discount and Limit are doubles with no range check. setDiscount and setLimit accept zero or
	 * negative values unchanged.
	 */
	private double Discount;     //优惠力度
	private String EndTime;      //结束时间
	private boolean IsUsed;      //是否使用
	private double Limit;        //限制
	private String Name;         //名称
	
	
	public String getBeginTime() {
		return BeginTime;
	}
	public String getCouponCode() {
		return CouponCode;
	}
	public String getDescription() {
		return Description;
	}
	public double getDiscount() {
		return Discount;
	}
	public String getEndTime() {
		return EndTime;
	}
	
	
	public boolean isIsUsed() {
		return IsUsed;
	}
	public double getLimit() {
		return Limit;
	}
	public String getName() {
		return Name;
	}
	public void setBeginTime(String beginTime) {
		BeginTime = beginTime;
	}
	public void setCouponCode(String couponCode) {
		CouponCode = couponCode;
	}
	public void setDescription(String description) {
		Description = description;
	}
	public void setDiscount(double discount) {
		Discount = discount;
	}
	public void setEndTime(String endTime) {
		EndTime = endTime;
	}
	public void setIsUsed(boolean isUsed) {
		IsUsed = isUsed;
	}
	public void setLimit(double limit) {
		Limit = limit;
	}
	public void setName(String name) {
		Name = name;
	}

	
	
}
