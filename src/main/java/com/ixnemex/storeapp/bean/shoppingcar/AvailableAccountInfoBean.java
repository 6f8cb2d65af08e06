/*
 * Serializable snapshot of what an account can spend: a double balance, a list of CouponBean
 * entries and an int score. The coupon list is stored and returned as the same reference, not
 * copied.
 */
package com.ixnemex.storeapp.bean.shoppingcar;

import java.io.Serializable;
import java.util.List;

public class AvailableAccountInfoBean implements Serializable{

	private static final long serialVersionUID = 1L;
	private double Balance;
	private List<CouponBean> Coupons;
	private int Score;
	
	public double getBalance() {
		return Balance;
	}
	public List<CouponBean> getCoupons() {
		return Coupons;
	}
	public int getScore() {
		return Score;
	}
	public void setBalance(double balance) {
		Balance = balance;
	}
	public void setCoupons(List<CouponBean> coupons) {
		Coupons = coupons;
	}
	public void setScore(int score) {
		Score = score;
	}
	
}
