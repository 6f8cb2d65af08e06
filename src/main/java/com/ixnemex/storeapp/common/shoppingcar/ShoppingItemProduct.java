/*
 * One product line inside a cart group, filled from server data. checkShoppingItemBean reads
 * Status (1 passes), Inventory, ProductPrice and ShoppingCartPrice. RefreshPriceCallback matches
 * lines by ProductId and rewrites both prices. BuyCountClickListener takes the smallest Inventory
 * in a group as the count limit.
 */
package com.ixnemex.storeapp.common.shoppingcar;

import java.io.Serializable;

public class ShoppingItemProduct implements Serializable {
	private static final long serialVersionUID = 1L;
	private String GroupId;

	/**
	 * Any value of 0 or below marks the product out of stock; a value below the group count gives
	 * 库存不足.
	 */
	private int Inventory;

	private boolean IsGift;

	private long ParentId;

	private String Photo;

	private long ProductId;

	private String ProductName;

	/**
	 * Compared with ShoppingCartPrice for exact equality; any difference makes the group show the
	 * price-change warning.
	 */
	private double ProductPrice;

	private String RuleValueName;

	private double ShoppingCartPrice;

	/**
	 * Only 1 passes the status check; any other value reports 已下架.
	 */
	private int Status;

	public String getGroupId() {
		return this.GroupId;
	}

	public int getInventory() {
		return this.Inventory;
	}

	public long getParentId() {
		return this.ParentId;
	}

	public String getPhoto() {
		return this.Photo;
	}

	public long getProductId() {
		return this.ProductId;
	}

	public String getProductName() {
		return this.ProductName;
	}

	public double getProductPrice() {
		return this.ProductPrice;
	}

	public String getRuleValueName() {
		return this.RuleValueName;
	}

	public double getShoppingCartPrice() {
		return this.ShoppingCartPrice;
	}

	public int getStatus() {
		return this.Status;
	}

	public boolean isIsGift() {
		return this.IsGift;
	}

	public void setGroupId(String groupId) {
		this.GroupId = groupId;
	}

	public void setInventory(int inventory) {
		this.Inventory = inventory;
	}

	public void setIsGift(boolean isGift) {
		this.IsGift = isGift;
	}

	public void setParentId(long parentId) {
		this.ParentId = parentId;
	}

	public void setPhoto(String photo) {
		this.Photo = photo;
	}

	public void setProductId(long productId) {
		this.ProductId = productId;
	}

	public void setProductName(String productName) {
		this.ProductName = productName;
	}

	public void setProductPrice(double productPrice) {
		this.ProductPrice = productPrice;
	}

	public void setRuleValueName(String ruleValueName) {
		this.RuleValueName = ruleValueName;
	}

	public void setShoppingCartPrice(double shoppingCartPrice) {
		this.ShoppingCartPrice = shoppingCartPrice;
	}

	public void setStatus(int status) {
		this.Status = status;
	}
}
