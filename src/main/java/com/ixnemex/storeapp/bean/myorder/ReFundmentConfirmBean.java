/*
 * Sums up a refund confirmation: the cash and refund cash amounts, the used and gift scores, the
 * gift coupons and the coupon that was used.
 */
package com.ixnemex.storeapp.bean.myorder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 申请退款确认的整体 
 */
public class ReFundmentConfirmBean implements Serializable
{
	private static final long serialVersionUID = 1L;
	private double Cash;

	private int GiftScore;

	/**
	 * This starts as an empty ArrayList, so getGiftCoupons returns an empty list rather than null
	 * unless setGiftCoupons stores null.
	 */
	private List<GiftCoupon> GiftCoupons = new ArrayList<GiftCoupon>();
	private double RefundCash;
	private int UsedScore;
	/**
	 * This starts as a fresh ReFundmentCouponBean whose Id is 0, so callers can read its fields
	 * without a null check even when no coupon was ever set.
	 */
	private ReFundmentCouponBean androidUsedCoupon = new ReFundmentCouponBean();

	public ReFundmentCouponBean getAndroidUsedCoupon()
	{
		return androidUsedCoupon;
	}

	public double getCash()
	{
		return Cash;
	}

	public List<GiftCoupon> getGiftCoupons()
	{
		return GiftCoupons;
	}

	public int getGiftScore()
	{
		return GiftScore;
	}

	public double getRefundCash()
	{
		return RefundCash;
	}

	public int getUsedScore()
	{
		return UsedScore;
	}

	public void setAndroidUsedCoupon(ReFundmentCouponBean androidUsedCoupon)
	{
		this.androidUsedCoupon = androidUsedCoupon;
	}

	public void setCash(double cash)
	{
		Cash = cash;
	}

	public void setGiftCoupons(List<GiftCoupon> giftCoupons)
	{
		GiftCoupons = giftCoupons;
	}

	public void setGiftScore(int giftScore)
	{
		GiftScore = giftScore;
	}

	public void setRefundCash(double refundCash)
	{
		RefundCash = refundCash;
	}

	public void setUsedScore(int usedScore)
	{
		UsedScore = usedScore;
	}

}
