/*
 * Holds the details of a coupon-return promotion, decoded by
 * SalePromotionBean.getSaleCouponProductBean from its Descriptions JSON. The begin and end times
 * are kept as unparsed strings, and the use count is an int.
 */
package com.ixnemex.storeapp.bean.productdetail;

import java.io.Serializable;

/**
 * 类名：SaleCouponProduct
 * 类描述（作用）：优惠类型为返券时的活动实体类
 */
public class SaleCouponProductBean implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * BeginDateTime : 2015-01-19 12:21:56
	 * EndDateTime : 2015-01-19 12:21:56
	 * UseCount : 1
	 */

	private String BeginDateTime;
	private String EndDateTime;
	/**
	 * UseCount is only stored, and nothing here decrements or checks it.
	 */
	private int UseCount;

	public String getBeginDateTime() {
		return BeginDateTime;
	}

	public String getEndDateTime() {
		return EndDateTime;
	}

	public int getUseCount() {
		return UseCount;
	}

	public void setBeginDateTime(String BeginDateTime) {
		this.BeginDateTime = BeginDateTime;
	}

	public void setEndDateTime(String EndDateTime) {
		this.EndDateTime = EndDateTime;
	}

	public void setUseCount(int UseCount) {
		this.UseCount = UseCount;
	}

}
