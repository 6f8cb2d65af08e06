/*
 * Holds one product line of an order detail and can copy itself into a refund item or a cart item.
 * Both converters build a fresh object, copy the shared fields and start it unchecked, so later
 * edits to either side don't affect the other.
 */
package com.ixnemex.storeapp.bean.myorder;

import com.ixnemex.storeapp.bean.shoppingcar.ShoppingCarItemBean;

import java.io.Serializable;

public class MyOrderDetailProductBean implements Serializable {
    private static final long serialVersionUID = 1L;
	private int Count;
	/**
	 * Its getter is isIsGift, formed from the field name IsGift.
	 */
	private boolean IsGift;
	private String Photo;
	private long ProductId;
	private String ProductName;
	private double ProductPrice;
	private String RuleValueName;
	
	/**
	 * Count becomes the refund item's shopping count and ProductPrice its price. IsGift is not
	 * copied.
	 */
	public RefundmentItemBean convert2RefundmentItemBean(){
		RefundmentItemBean item = new RefundmentItemBean();
		item.setChecked(false);
		item.setPhoto(Photo);
		item.setPrice(ProductPrice);
		item.setRuleValueName(RuleValueName);
		item.setProductId(ProductId);
		item.setProductName(ProductName);
		item.setShoppingCount(Count);
		return item;
	}
	
	/**
	 * Sets the id to an empty string rather than leaving it unset. ProductPrice goes into the cart
	 * price, and IsGift is not copied.
	 */
	public ShoppingCarItemBean convert2ShoppingCarItemBean(){
		ShoppingCarItemBean item = new ShoppingCarItemBean();
		item.setChecked(false);
		item.setId("");
		item.setPhoto(Photo);
		item.setShoppingCartPrice(ProductPrice);
		item.setProductId(ProductId);
		item.setProductName(ProductName);
		item.setRuleValueName(RuleValueName);
		item.setShoppingCount(Count);
		return item;
	}
	
	public int getCount() {
		return Count;
	}
	public String getPhoto() {
		return Photo;
	}
	public long getProductId() {
		return ProductId;
	}
	public String getProductName() {
		return ProductName;
	}
	public double getProductPrice() {
		return ProductPrice;
	}
	public String getRuleValueName() {
		return RuleValueName;
	}
	public boolean isIsGift() {
		return IsGift;
	}
	public void setCount(int count) {
		Count = count;
	}
	public void setIsGift(boolean isGift) {
		IsGift = isGift;
	}
	public void setPhoto(String photo) {
		Photo = photo;
	}
	public void setProductId(long productId) {
		ProductId = productId;
	}
	public void setProductName(String productName) {
		ProductName = productName;
	}
	public void setProductPrice(double productPrice) {
		ProductPrice = productPrice;
	}
	public void setRuleValueName(String ruleValueName) {
		RuleValueName = ruleValueName;
	}
	
}
