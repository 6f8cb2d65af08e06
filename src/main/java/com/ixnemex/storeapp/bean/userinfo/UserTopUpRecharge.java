/*
 * Describes a recharge activity: its time window, whether it is active, a multiplier and a name,
 * each through plain accessors.
 */
package com.ixnemex.storeapp.bean.userinfo;

import java.io.Serializable;

/**
 * 用户充值信息列表
 * 
 */
public class UserTopUpRecharge implements Serializable {


	private static final long serialVersionUID = 1L;

	private String BeginTime;  //开始时间
	private String EndTime;    //结束时间
	private boolean HasActivity; 
	/**
	 * A double multiplier that defaults to 0.0. Nothing here ties it to HasActivity, so a value
	 * set while HasActivity is false is still returned.
	 */
	private double RechargeMulriple;
	private String RechargeName;
	
	public String getBeginTime() {
		return BeginTime;
	}
	public String getEndTime() {
		return EndTime;
	}
	
	
	public double getRechargeMulriple() {
		return RechargeMulriple;
	}
	public String getRechargeName() {
		return RechargeName;
	}
	public boolean isHasActivity() {
		return HasActivity;
	}
	public void setBeginTime(String beginTime) {
		BeginTime = beginTime;
	}
	public void setEndTime(String endTime) {
		EndTime = endTime;
	}
	public void setHasActivity(boolean hasActivity) {
		HasActivity = hasActivity;
	}
	public void setRechargeMulriple(double rechargeMulriple) {
		RechargeMulriple = rechargeMulriple;
	}
	public void setRechargeName(String rechargeName) {
		RechargeName = rechargeName;
	}
	
}
