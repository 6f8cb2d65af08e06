/*
 * Carries one product listing as mutable fields: id, name, photo, two prices, an evaluation
 * figure, two stock counts and a list of sale promotions. No method derives one field from
 * another; values go in through setters and come back unchanged through getters, and toString
 * gives a short summary.
 */
package com.ixnemex.storeapp.bean;

import com.ixnemex.storeapp.bean.productdetail.SalePromotionBean;

import java.io.Serializable;
import java.util.List;

/**
 * 商品信息
 */
public class GoodsBean implements Serializable {

	/**
	 * Prints only Id, Photo, ProductsName, MarketPrice and Price, leaving out stock, evaluations
	 * and promotions, so two beans can print alike yet differ; for example Id 7 and Price 9.5
	 * yield text containing Id=7 and Price=9.5.
	 */
	@Override
	public String toString() {
		return "GoodsBean [Id=" + Id + ", Photo=" + Photo + ", ProductsName="
				+ ProductsName + ", MarketPrice=" + MarketPrice + ", Price="
				+ Price + "]";
	}

	private static final long serialVersionUID = 1L;
	private double Evaluations;
	private long Id;
	/**
	 * Inventory and TotalInventory are stored separately; nothing here requires one to be at most
	 * the other.
	 */
	private int Inventory;
	private double MarketPrice;
	private String Photo;
	private double Price;
	private String ProductsName;
	private List<SalePromotionBean> SalePromotions;
	private int TotalInventory;

	public double getEvaluations() {
		return this.Evaluations;
	}

	public long getId() {
		return this.Id;
	}

	public int getInventory() {
		return this.Inventory;
	}

	public double getMarketPrice() {
		return this.MarketPrice;
	}

	public String getPhoto() {
		return this.Photo;
	}

	public double getPrice() {
		return this.Price;
	}

	public String getProductsName() {
		return this.ProductsName;
	}

	public List<SalePromotionBean> getSalePromotions() {
		return this.SalePromotions;
	}

	public int getTotalInventory() {
		return this.TotalInventory;
	}

	public void setEvaluations(double evaluations) {
		this.Evaluations = evaluations;
	}

	public void setId(long id) {
		this.Id = id;
	}

	public void setInventory(int inventory) {
		this.Inventory = inventory;
	}

	public void setMarketPrice(double marketPrice) {
		this.MarketPrice = marketPrice;
	}

	public void setPhoto(String photo) {
		this.Photo = photo;
	}

	public void setPrice(double price) {
		this.Price = price;
	}

	public void setProductsName(String productsName) {
		this.ProductsName = productsName;
	}

	public void setSalePromotions(List<SalePromotionBean> salePromotions) {
		this.SalePromotions = salePromotions;
	}

	public void setTotalInventory(int totalInventory) {
		this.TotalInventory = totalInventory;
	}
}
