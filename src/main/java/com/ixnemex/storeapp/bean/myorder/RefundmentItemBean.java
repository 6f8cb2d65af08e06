/*
 * Holds one product line in a refund request: product id, name, photo, price, a rule value name,
 * the requested count and a separate refundable count, plus a selection flag.
 */
package com.ixnemex.storeapp.bean.myorder;

import java.io.Serializable;

/**
 * 退货商品项，含选中状态与可退货数
 */
public class RefundmentItemBean implements Serializable
{
	private static final long serialVersionUID = 1L;
	/**
	 * Items start out selected, so isChecked returns true until setChecked(false) is called.
	 */
	private boolean Checked = true;
	private String Photo;
	private double Price;
	private long ProductId;
	private String ProductName;
	/**
	 * This defaults to -1, not 0, so a new item reads -1 until setRefundMentCount stores a count.
	 * Code that reads it should not take the -1 as a real count.
	 */
	private int refundMentCount = -1;
	private String RuleValueName;
	private int ShoppingCount;//申请退货数目

	public String getPhoto()
	{
		return Photo;
	}

	public double getPrice()
	{
		return Price;
	}

	public long getProductId()
	{
		return ProductId;
	}

	public String getProductName()
	{
		return ProductName;
	}

	public int getRefundMentCount()
	{
		return refundMentCount;
	}

	public String getRuleValueName()
	{
		return RuleValueName;
	}

	public int getShoppingCount()
	{
		return ShoppingCount;
	}

	public boolean isChecked()
	{
		return Checked;
	}

	public void setChecked(boolean checked)
	{
		Checked = checked;
	}

	public void setPhoto(String photo)
	{
		Photo = photo;
	}

	public void setPrice(double price)
	{
		Price = price;
	}

	public void setProductId(long productId)
	{
		ProductId = productId;
	}

	public void setProductName(String productName)
	{
		ProductName = productName;
	}

	public void setRefundMentCount(int refundMentCount)
	{
		this.refundMentCount = refundMentCount;
	}

	public void setRuleValueName(String ruleValueName)
	{
		RuleValueName = ruleValueName;
	}

	public void setShoppingCount(int shoppingCount)
	{
		ShoppingCount = shoppingCount;
	}

}
