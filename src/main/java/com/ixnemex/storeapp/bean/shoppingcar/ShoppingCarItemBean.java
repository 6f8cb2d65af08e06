/*
 * Serializable view of one shopping cart line. It holds the entry id, product id and name, the
 * original and in-cart prices, inventory, the chosen attribute text, quantity, photo, gift flag,
 * status and a local checked flag. Most setters copy their value straight in. The gift setter
 * instead takes a string and parses it, and toString renders the whole object as JSON through
 * JsonUtil.
 */
package com.ixnemex.storeapp.bean.shoppingcar;

import com.ixnemex.storeapp.utils.JsonUtil;

import java.io.Serializable;
import java.util.Locale;

/**
 * 购物车条目展示的商品实体
 * 
 */
public class ShoppingCarItemBean implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 条目Id
	 */
	private String Id;

	private long ProductId;
	private String ProductName;
	/**
	 * 商品原价
	 */
	private double ProductPrice;
	/**
	 * 购物车中商品的价格
	 */
	private double ShoppingCartPrice;
	/**
	 * 商品库存
	 */
	private int Inventory;
	/**
	 * 选中商品的属性
	 */
	private String RuleValueName;
	/**
	 * 购物车声明数量
	 */
	private int ShoppingCount;
	/**
	 * 商品图片
	 */
	private String Photo;
	/**
	 * 是否赠品
	 */
	private boolean IsGift;
	/**
	 * 商品状态
	 */
	private int Status;

	/**
	 * Starts true, so each newly built item counts as selected until setChecked(false) is called.
	 */
	private boolean Checked = true;

	public String getId() {
		return Id;
	}

	public int getInventory() {
		return Inventory;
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

	public double getShoppingCartPrice() {
		return ShoppingCartPrice;
	}

	public int getShoppingCount() {
		return ShoppingCount;
	}

	public int getStatus() {
		return Status;
	}

	public boolean isChecked() {
		return Checked;
	}

	/**
	 * Returns the boolean produced by setIsGift(String); there is no setter that takes a boolean.
	 */
	public boolean isIsGift() {
		return IsGift;
	}

	public void setChecked(boolean checked) {
		Checked = checked;
	}

	public void setId(String id) {
		Id = id;
	}

	public void setInventory(int inventory) {
		Inventory = inventory;
	}

	public void setIsGift(String isGift) {
		// The string is lowered with Locale.CHINA, then passed to Boolean.parseBoolean. So "True"
		// or "TRUE" gives true, and any other text gives false. A null argument throws
		// NullPointerException from toLowerCase before the field is touched.
		IsGift = Boolean.parseBoolean(isGift.toLowerCase(Locale.CHINA));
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

	public void setShoppingCartPrice(double shoppingCartPrice) {
		ShoppingCartPrice = shoppingCartPrice;
	}

	public void setShoppingCount(int shoppingCount) {
		ShoppingCount = shoppingCount;
	}

	public void setStatus(int status) {
		Status = status;
	}

	@Override
	public String toString() {
		// Delegates to JsonUtil.toJson on this object, so the output shape depends on that helper
		// rather than on a hand-written field list.
		return JsonUtil.toJson(this);
	}

	
	
}
