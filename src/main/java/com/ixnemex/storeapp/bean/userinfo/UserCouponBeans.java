/*
 * Groups a user's coupons into three lists of UserCouponBean: expired, unused and used.
 */
package com.ixnemex.storeapp.bean.userinfo;

import java.io.Serializable;
import java.util.List;

/**
 * 用户优惠劵信息实体
 * 
 */
public class UserCouponBeans implements Serializable {


	private static final long serialVersionUID = 1L;
	
	/**
	 * Each list is null until its setter runs. The setters keep the caller's list reference, so
	 * later changes to that list show through the getter.
	 */
	private List<UserCouponBean> Expired;   //优惠劵到期
	private List<UserCouponBean> UnUsed;  //没用过的
	private List<UserCouponBean> Used;    //用过的
	
	public List<UserCouponBean> getExpired() {
		return Expired;
	}
	public List<UserCouponBean> getUnUsed() {
		return UnUsed;
	}
	public List<UserCouponBean> getUsed() {
		return Used;
	}
	public void setExpired(List<UserCouponBean> expired) {
		Expired = expired;
	}
	public void setUnUsed(List<UserCouponBean> unUsed) {
		UnUsed = unUsed;
	}
	public void setUsed(List<UserCouponBean> used) {
		Used = used;
	}

	
	
}
