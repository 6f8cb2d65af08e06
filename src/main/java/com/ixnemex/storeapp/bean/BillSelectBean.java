/*
 * Holds the user's invoice choice: title, type, content code and owning user id. Its defaults
 * stand for a personal invoice, which is why a fresh bean is usable before the user picks
 * anything.
 */
package com.ixnemex.storeapp.bean;

import java.io.Serializable;

/**
 * 发票信息Bean
 */
public class BillSelectBean implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The defaults are a personal title, Type 0 and InvoiceContent 0. The single-argument
	 * constructor keeps these defaults and sets only UserId.
	 */
	private String Title = "个人";
	private int Type = 0;
	private int UserId;
	private int InvoiceContent = 0;

	public BillSelectBean() {
	}

	public BillSelectBean(int userId) {
		UserId = userId;
	}

	/**
	 * Maps InvoiceContent codes 0 to 3 to display labels; for example, 2 returns the
	 * computer-accessories label. Any other code returns null, so callers must handle null.
	 */
	public String convertInvoiceContentText() {
		switch (InvoiceContent) {
		case 0:
			return "明细";
		case 1:
			return "办公用品";
		case 2:
			return "电脑配件";
		case 3:
			return "耗材";
		default:
			return null;
		}
	}

	public int getInvoiceContent() {
		return InvoiceContent;
	}

	public String getTitle() {
		return Title;
	}

	public int getType() {
		return Type;
	}

	public int getUserId() {
		return UserId;
	}

	public void setInvoiceContent(int invoiceContent) {
		InvoiceContent = invoiceContent;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public void setType(int type) {
		Type = type;
	}

	public void setUserId(int userId) {
		UserId = userId;
	}

}
