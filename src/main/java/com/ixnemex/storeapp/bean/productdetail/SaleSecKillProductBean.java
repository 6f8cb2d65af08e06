/*
 * Holds the start and end times of a flash-sale promotion as unparsed strings, decoded by
 * SalePromotionBean.getSaleSecKillProductBean from the promotion's Descriptions JSON. It has no
 * logic and does no date checks.
 */
package com.ixnemex.storeapp.bean.productdetail;

import java.io.Serializable;

/**
 * 类名：SaleSecKillProduct
 * 类描述（作用）：优惠类型为秒杀时实体类
 */
public class SaleSecKillProductBean implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * BeginDateTime : 2015-01-19 12:21:56
	 * EndDateTime : 2015-01-19 12:21:56
	 */
	
	//行为开始的时间
	private String BeginDateTime;
	//行为结束日期
	private String EndDateTime;
	
	public String getBeginDateTime() {
		return BeginDateTime;
	}
	public String getEndDateTime() {
		return EndDateTime;
	}
	public void setBeginDateTime(String BeginDateTime) {
		this.BeginDateTime = BeginDateTime;
	}
	public void setEndDateTime(String EndDateTime) {
		this.EndDateTime = EndDateTime;
	}
	

}
