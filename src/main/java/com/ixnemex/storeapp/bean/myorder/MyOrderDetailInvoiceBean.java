/*
 * Holds invoice data and turns its two integer codes into display labels. The two convert methods
 * read InvoiceContent and Type through switch statements, and everything else is plain field
 * access.
 */
package com.ixnemex.storeapp.bean.myorder;

import java.io.Serializable;

public class MyOrderDetailInvoiceBean implements Serializable {
    private static final long serialVersionUID = 1L;
	private int InvoiceContent;
	private double Price;
	private String Title;
	private int Type;
	
	/**
	 * Codes 0 to 3 each map to a fixed Chinese label. Any other value, negatives included, falls
	 * to the default label, so a new code needs a new case here. For example, 2 returns the third
	 * label and 7 returns the default.
	 */
	public String convertInvoiceContentText(){
		String ret = "";
		switch (InvoiceContent) {
		case 0:
			ret = "明细";
			break;
		case 1:
			ret = "办公用品";
			break;
		case 2:
			ret = "电脑配件";
			break;
		case 3:
			ret = "耗材";
			break;
		default:
			ret = "其他";
			break;
		}
		return ret;
	}
	public int getInvoiceContent() {
		return InvoiceContent;
	}
	
	/**
	 * Only Type 0 has its own label. Every other value, such as 1 or -1, returns the catch-all
	 * label.
	 */
	public String getInvoiceTypeText(){
		String ret = "";
		switch (Type) {
		case 0:
			ret = "普通发票";
			break;
		default:
			ret = "其他发票";
			break;
		}
		return ret;
	}
 
	public double getPrice() {
		return Price;
	}
	public String getTitle() {
		return Title;
	}
	public int getType() {
		return Type;
	}
	public void setInvoiceContent(int invoiceContent) {
		InvoiceContent = invoiceContent;
	}
	public void setPrice(double price) {
		Price = price;
	}
	public void setTitle(String title) {
		Title = title;
	}
	public void setType(int type) {
		Type = type;
	}
	
}
