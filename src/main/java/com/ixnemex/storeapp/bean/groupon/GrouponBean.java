/*
 * Holds one group-buy deal as plain mutable state. Each private field has a getter and a setter
 * that return and store the value unchanged, with no validation, defaults or derived values. The
 * class implements Serializable, and every field is a primitive or a String, so instances can go
 * through Java serialization without further work.
 */
package com.ixnemex.storeapp.bean.groupon;

import java.io.Serializable;

public class GrouponBean implements Serializable {
    /**
     * Fixed at 1, so Java serialization's class-version check keeps accepting stored instances
     * after a recompile. Bump it when a field change makes old streams incompatible.
     */
    private static final long serialVersionUID = 1L;
	/**
	 * The begin, create and end times are raw strings. Nothing here parses or compares them, so
	 * the caller owns their format.
	 */
	private String BeginTime;
	private long CategoryId;
	private String CreateTime;
	/**
	 * CurrentOrder, MaxOrder and MinOrder are independent ints. The setters accept any value, so a
	 * rule such as MinOrder <= MaxOrder must be checked by the caller.
	 */
	private int CurrentOrder;
	private String Descriptions;
	private String EndTime;
	private double Evaluations;
	/**
	 * GroupId is a String identifier, separate from the numeric Id and ProductId below.
	 */
	private String GroupId;
	private long GrouponCategoryId;
	private long Id;
	/**
	 * MarketPrice and Price are doubles, so sums can carry binary rounding error, for example 0.1
	 * + 0.2 giving 0.30000000000000004. Round before display.
	 */
	private double MarketPrice;
	private int MaxOrder;
	private int MinOrder;
	private String Name;
	private String Photo;
	private double Price;
	private long ProductId;
	private String State;
	public String getBeginTime() {
		return BeginTime;
	}
	public long getCategoryId() {
		return CategoryId;
	}
	public String getCreateTime() {
		return CreateTime;
	}
	public int getCurrentOrder() {
		return CurrentOrder;
	}
	public String getDescriptions() {
		return Descriptions;
	}
	public String getEndTime() {
		return EndTime;
	}
	public double getEvaluations() {
		return Evaluations;
	}
	public String getGroupId() {
		return GroupId;
	}
	public long getGrouponCategoryId() {
		return GrouponCategoryId;
	}
	public long getId() {
		return Id;
	}
	public double getMarketPrice() {
		return MarketPrice;
	}
	public int getMaxOrder() {
		return MaxOrder;
	}
	public int getMinOrder() {
		return MinOrder;
	}
	public String getName() {
		return Name;
	}
	public String getPhoto() {
		return Photo;
	}
	public double getPrice() {
		return Price;
	}
	public long getProductId() {
		return ProductId;
	}
	public String getState() {
		return State;
	}
	public void setBeginTime(String beginTime) {
		BeginTime = beginTime;
	}
	public void setCategoryId(long categoryId) {
		CategoryId = categoryId;
	}
	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}
	public void setCurrentOrder(int currentOrder) {
		CurrentOrder = currentOrder;
	}
	public void setDescriptions(String descriptions) {
		Descriptions = descriptions;
	}
	public void setEndTime(String endTime) {
		EndTime = endTime;
	}
	public void setEvaluations(double evaluations) {
		Evaluations = evaluations;
	}
	public void setGroupId(String groupId) {
		GroupId = groupId;
	}
	public void setGrouponCategoryId(long grouponCategoryId) {
		GrouponCategoryId = grouponCategoryId;
	}
	public void setId(long id) {
		Id = id;
	}
	public void setMarketPrice(double marketPrice) {
		MarketPrice = marketPrice;
	}
	public void setMaxOrder(int maxOrder) {
		MaxOrder = maxOrder;
	}
	public void setMinOrder(int minOrder) {
		MinOrder = minOrder;
	}
	public void setName(String name) {
		Name = name;
	}
	public void setPhoto(String photo) {
		Photo = photo;
	}
	public void setPrice(double price) {
		Price = price;
	}
	public void setProductId(long productId) {
		ProductId = productId;
	}
	public void setState(String state) {
		State = state;
	}
 
}
