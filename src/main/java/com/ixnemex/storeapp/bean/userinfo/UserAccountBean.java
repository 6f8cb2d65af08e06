/*
 * Holds a user's account summary as serializable fields with direct getters and setters. Numeric
 * fields default to 0 and the sign-in flag to false until set.
 */
package com.ixnemex.storeapp.bean.userinfo;

import java.io.Serializable;

/**
 * 用户帐号实体
 * 
 */
public class UserAccountBean implements Serializable {


	private static final long serialVersionUID = 1L;
	
	/**
	 * A double, so amounts such as 0.1 are stored in binary floating point and sums of them may
	 * not be exact.
	 */
	private double Balance;   //余额
	private int CouponCount;  //优惠劵数量
	private boolean IsSingIned;  //是否签到
	private int LevelId;  //等级ID
	private String LevelLogo; //等级图片
	private int Score; //积分
	
	public double getBalance() {
		return Balance;
	}
	public int getCouponCount() {
		return CouponCount;
	}
	public int getLevelId() {
		return LevelId;
	}
	public String getLevelLogo() {
		return LevelLogo;
	}
	public int getScore() {
		return Score;
	}
	/**
	 * The boolean getter follows the is-prefix pattern, which gives the doubled name isIsSingIned.
	 */
	public boolean isIsSingIned() {
		return IsSingIned;
	}
	public void setBalance(double balance) {
		Balance = balance;
	}
	public void setCouponCount(int couponCount) {
		CouponCount = couponCount;
	}
	public void setIsSingIned(boolean isSingIned) {
		IsSingIned = isSingIned;
	}
	public void setLevelId(int levelId) {
		LevelId = levelId;
	}
	public void setLevelLogo(String levelLogo) {
		LevelLogo = levelLogo;
	}
	public void setScore(int score) {
		Score = score;
	}
	
}
