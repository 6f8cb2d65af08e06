/*
 * Holds one recommended product, as listed under YouWillLike in ProductBaseBean. It carries the
 * id, name, photo, market and delivery prices, stock, a promotion type id and an evaluations
 * value. It has plain getters and setters and no derived values.
 */
package com.ixnemex.storeapp.bean.productdetail;

import java.io.Serializable;

/**
 * 类名：GuessYouLike
 * 类描述（作用）：您可能喜欢的商品实体类
 */
public class GuessYouLikeBean implements Serializable{
	//"Id":447,"ProductsName"："老陈醋","Photo":"http://localhost:1208/UploadFile/图片01.jpg","MarketPrice":218,"Price":150.0,"Inventory":1
	private static final long serialVersionUID = 1L;

	private long Id;
    //商品名字
	private String ProductsName;
	//商品图片
	private String Photo;
	//市场价
	private double MarketPrice;
	//配送价
	private double Price;
	//库存
	private int Inventory;
	//优惠类型
	private int SalePromotionId;
	/**
	 * Evaluations is stored as a double, unlike the int and long fields around it, so a fractional
	 * value is kept as received.
	 */
	private double Evaluations;

	public double getEvaluations() {
		return Evaluations;
	}
	public long getId() {
		return Id;
	}
	public int getInventory() {
		return Inventory;
	}
	public double getMarketPrice() {
		return MarketPrice;
	}
	public String getPhoto() {
		return Photo;
	}
	public double getPrice() {
		return Price;
	}
	public String getProductsName() {
		return ProductsName;
	}
	/**
	 * SalePromotionId is labeled a promotion type, the same kind of code as SalePromotionBean's
	 * TypeId, so SalePromotionPic.valueOf can map it to an icon entry when it matches a listed
	 * type.
	 */
	public int getSalePromotionId() {
		return SalePromotionId;
	}
	public void setEvaluations(double Evaluations) {
		this.Evaluations = Evaluations;
	}
	public void setId(long Id) {
		this.Id = Id;
	}
	public void setInventory(int Inventory) {
		this.Inventory = Inventory;
	}
	public void setMarketPrice(double MarketPrice) {
		this.MarketPrice = MarketPrice;
	}
	public void setPhoto(String Photo) {
		this.Photo = Photo;
	}
	public void setPrice(double Price) {
		this.Price = Price;
	}
	public void setProductsName(String ProductsName) {
		this.ProductsName = ProductsName;
	}
	public void setSalePromotionId(int SalePromotionId) {
		this.SalePromotionId = SalePromotionId;
	}
}
