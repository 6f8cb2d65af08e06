/*
 * Serializable data for the seckill item shown on the home page: a product id held as a string,
 * the name, prices, photo, end time, and the server time with its offset from the device clock.
 * setServerTime parses the server time via DateUtil and stores server minus local milliseconds.
 * setTimeSlightly overwrites that offset directly, so whichever of the two setters runs last
 * decides the value.
 */
package com.ixnemex.storeapp.bean.seckill;

import com.ixnemex.storeapp.utils.DateUtil;

import java.io.Serializable;

/**
 * 首页秒杀展示
 * 
 */
public class SecKillIndexBean implements Serializable{

	private static final long serialVersionUID = 1L;

	private String ProductId;
	private String Name;
	private double MarketPrice;
	private double Price;

	/**
	 * 图片
	 */
	private String Photo;
	/**
	 * 秒杀结束时间
	 */
	private String EndTime;
	/**
	 * 当前服务器时间
	 */
	private String ServerTime;
	/**
	 * 服务器时间与本地时间的差值，单位毫秒
	 */
	private long timeSlightly;
	
	

	public String getEndTime() {
		return EndTime;
	}

	public double getMarketPrice() {
		return MarketPrice;
	}

	public String getName() {
		return Name;
	}

	public String getPhoto() {
		return Photo;
	}

	public double getPrice() {
		return Price;
	}

	public String getProductId() {
		return ProductId;
	}

	public String getServerTime() {
		return ServerTime;
	}

	public long getTimeSlightly() {
		return timeSlightly;
	}

	public void setEndTime(String endTime) {
		EndTime = endTime;
	}

	public void setMarketPrice(double marketPrice) {
		MarketPrice = marketPrice;
	}

	public void setName(String name) {
		Name = name;
	}

	public void setPhoto(String photo) {
		Photo = photo;
	}

	public void setPrice(double price) {
		Price = price;
	}

	public void setProductId(String productId) {
		ProductId = productId;
	}

	public void setServerTime(String serverTime) {
		// For example, a server time that parses to 2000 ms ahead of System.currentTimeMillis()
		// gives 2000; a negative result means the device clock is ahead of the server.
		timeSlightly = DateUtil.parseDateTime(serverTime)
				- System.currentTimeMillis();
		ServerTime = serverTime;
	}

	public void setTimeSlightly(long timeSlightly) {
		this.timeSlightly = timeSlightly;
	}

	
	
}
