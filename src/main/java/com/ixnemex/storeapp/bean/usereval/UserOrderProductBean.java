/*
 * Describes one ordered product as used for commenting, with a plain getter and setter per field
 * and no logic between them.
 */
package com.ixnemex.storeapp.bean.usereval;

import java.io.Serializable;

/**
 * 用户评论产品信息实体
 * 
 */
public class UserOrderProductBean implements Serializable {


	private static final long serialVersionUID = 1L;
	
	/**
	 * A String, not a boolean, so any flag value stored is returned as text; it is null until
	 * setIsEvaluation is called.
	 */
	private String IsEvaluation;   //是否评论
	private long OrderItemId;      //订单编号
	private String Photo;          //图片
	private long ProductId;        //产品编号
	private String ProductName;    //产品名称
	/**
	 * A String kept apart from the long OrderItemId. The two are set independently, and nothing
	 * here keeps them consistent.
	 */
	private String orderNumber;    //订单号
	
	
	
	
	public String getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}


	public String getIsEvaluation() {
		return IsEvaluation;
	}
	
	public long getOrderItemId() {
		return OrderItemId;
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
	public void setIsEvaluation(String isEvaluation) {
		IsEvaluation = isEvaluation;
	}
	public void setOrderItemId(long orderItemId) {
		OrderItemId = orderItemId;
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


	
	
}
