/*
 * Pairs a ReFundmentCouponBean with how many of it exist and how many are used.
 */
package com.ixnemex.storeapp.bean.myorder;

import java.io.Serializable;

public class GiftCoupon implements Serializable {
    private static final long serialVersionUID = 1L;
	/**
	 * No check keeps UsedCount within Count. The caller derives what remains, for example Count 5
	 * and UsedCount 2 leave 3.
	 */
	private int Count;
	private ReFundmentCouponBean Coupon;
	private int UsedCount;
	public int getCount() {
		return Count;
	}
	public ReFundmentCouponBean getCoupon() {
		return Coupon;
	}
	public int getUsedCount() {
		return UsedCount;
	}
	public void setCount(int count) {
		Count = count;
	}
	public void setCoupon(ReFundmentCouponBean coupon) {
		Coupon = coupon;
	}
	public void setUsedCount(int usedCount) {
		UsedCount = usedCount;
	}
	
}
