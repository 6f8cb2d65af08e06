/*
 * Carries the fields of one user-comment save request, each passed through a getter and setter
 * that copy values straight in and out.
 */
package com.ixnemex.storeapp.bean.usereval;

import java.io.Serializable;

/**
 * 保存用户评论请求
 * 
 */
public class UserEvalInsertBean implements Serializable {


	private static final long serialVersionUID = 1L;
	
	private String message;
	/**
	 * Item and product ids are long while userId is an int, so a user id above Integer.MAX_VALUE
	 * cannot be held here. setScore stores any int without a range check.
	 */
	private long orderItemId;
	private long productId;
	private int score;
	private int userId;
	
	public String getMessage() {
		return message;
	}
	public long getOrderItemId() {
		return orderItemId;
	}
	public long getProductId() {
		return productId;
	}
	public int getScore() {
		return score;
	}

	public int getUserId() {
		return userId;
	}
	
	public void setMessage(String message) {
		this.message = message;
	}
	public void setOrderItemId(long orderItemId) {
		this.orderItemId = orderItemId;
	}
	public void setProductId(long productId) {
		this.productId = productId;
	}
	public void setScore(int score) {
		this.score = score;
	}
	public void setUserId(int userId) {
		this.userId = userId;
	}

}
