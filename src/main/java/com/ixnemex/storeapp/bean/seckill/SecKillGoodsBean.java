/*
 * Serializable record of one seckill product. It holds an int id and a long product id, the name,
 * the original and seckill prices, a photo, begin and end times kept as strings, and the maximum,
 * current and total inventory counts. Every setter stores its argument unchanged.
 */
package com.ixnemex.storeapp.bean.seckill;

import java.io.Serializable;

/**
 * 秒杀商品信息
 * 
 */
public class SecKillGoodsBean implements Serializable{

	private static final long serialVersionUID = 1L;

	private int Id;
	private long ProductId;
	private String ProductsName;
	/**
	 * 原价
	 */
	private double MarketPrice;
	/**
	 * 秒杀价
	 */
	private double Price;
	/**
	 * 图片
	 */
	private String Photo;
	/**
	 * 秒杀开始时间
	 */
	private String BeginTime;
	/**
	 * 秒杀结束时间
	 */
	private String EndTime;
	/**
	 * 最大秒杀数量
	 */
	private int MaxOrder;
	
	/**
	 * 当前秒杀数量
	 */
	private int CurrentOrder;
	/**
	 * 总库存数
	 */
	private int TotalInventory;

	

	/**
	 * The begin and end times are returned as the raw strings received; this class never parses
	 * them, unlike the server time in SecKillBean.
	 */
	public String getBeginTime() {
		return BeginTime;
	}

	public int getCurrentOrder() {
		return CurrentOrder;
	}

	public String getEndTime() {
		return EndTime;
	}

	public int getId() {
		return Id;
	}

	public double getMarketPrice() {
		return MarketPrice;
	}

	public int getMaxOrder() {
		return MaxOrder;
	}

	public String getPhoto() {
		return Photo;
	}

	public double getPrice() {
		return Price;
	}

	public long getProductId() {
		return ProductId;
	}

	public String getProductsName() {
		return ProductsName;
	}

	public int getTotalInventory() {
		return TotalInventory;
	}

	public void setBeginTime(String beginTime) {
		BeginTime = beginTime;
	}

	/**
	 * Stored as given; it is not checked against MaxOrder or TotalInventory.
	 */
	public void setCurrentOrder(int currentOrder) {
		CurrentOrder = currentOrder;
	}

	public void setEndTime(String endTime) {
		EndTime = endTime;
	}

	public void setId(int id) {
		Id = id;
	}

	public void setMarketPrice(double marketPrice) {
		MarketPrice = marketPrice;
	}

	public void setMaxOrder(int maxOrder) {
		MaxOrder = maxOrder;
	}

	public void setPhoto(String photo) {
		Photo = photo;
	}

	public void setPrice(double price) {
		Price = price;
	}

	public void setProductId(long productId) {
		ProductId = productId;
	}

	public void setProductsName(String productsName) {
		ProductsName = productsName;
	}

	public void setTotalInventory(int totalInventory) {
		TotalInventory = totalInventory;
	}

	@Override
	public String toString() {
		// Lists every field in declaration order; null strings print as "null" through string
		// concatenation.
		return "SecKillGoodsBean [Id=" + Id + ", ProductId=" + ProductId
				+ ", ProductsName=" + ProductsName + ", MarketPrice="
				+ MarketPrice + ", Price=" + Price + ", Photo=" + Photo
				+ ", BeginTime=" + BeginTime + ", EndTime=" + EndTime
				+ ", MaxOrder=" + MaxOrder + ", CurrentOrder=" + CurrentOrder
				+ ", TotalInventory=" + TotalInventory + "]";
	}

	

}
