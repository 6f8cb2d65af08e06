/*
 * Holds the order-level part of an order detail: receiver and address parts, money amounts,
 * delivery choices, payment method and status. It is the type of the Order field in
 * MyOrderDetailBean. All state is plain fields read and written by matching accessors, with
 * nothing computed or checked. Each amount therefore stays exactly as it was set.
 */
package com.ixnemex.storeapp.bean.myorder;

import java.io.Serializable;

public class MyOrderDetailOrderBean implements Serializable {
    private static final long serialVersionUID = 1L;
	/**
	 * Address, City, District and Province are kept as separate strings. Nothing here joins them
	 * into one full address.
	 */
	private String Address;
	/**
	 * Balance, CouponDiscount and ScoreDiscount are stored apart from OrderPrice. No method here
	 * subtracts them, so callers can't read a net total from this bean.
	 */
	private double Balance;
	/**
	 * Stored as given. Nothing in this class reads or checks it.
	 */
	private String CallBackURL;
	private String City;
	private double CouponDiscount;
	private String CreateTime;
	/**
	 * A primitive boolean, so it defaults to false when unset. Its getter is isDeliveryConfirm.
	 */
	private boolean DeliveryConfirm;
	private String DeliveryDate;
	private String DeliveryType;
	private String District;
	/**
	 * A primitive double, so it reads 0.0 when unset, unlike DeliveryBean's boxed fee, which reads
	 * null.
	 */
	private double FreightFee;
	private String Mobile;
	private String OrderNumber;
	private double OrderPrice;
	private int PaymentMethodId;
	private String Province;
	/**
	 * Keep this spelling: getReciverName and setReciverName follow it, and so does any field-name
	 * based mapping.
	 */
	private String ReciverName;
	private String Remark;
	private double ScoreDiscount;
	/**
	 * StatusId and StatusName are independent. Setting one does not update the other.
	 */
	private int StatusId;
	private String StatusName;
	public String getAddress() {
		return Address;
	}
	public double getBalance() {
		return Balance;
	}
	public String getCallBackURL() {
		return CallBackURL;
	}
	public String getCity() {
		return City;
	}
	public double getCouponDiscount() {
		return CouponDiscount;
	}
	public String getCreateTime() {
		return CreateTime;
	}
	public String getDeliveryDate() {
		return DeliveryDate;
	}
	public String getDeliveryType() {
		return DeliveryType;
	}

	public String getDistrict() {
		return District;
	}
	public double getFreightFee() {
		return FreightFee;
	}
	public String getMobile() {
		return Mobile;
	}
	public String getOrderNumber() {
		return OrderNumber;
	}
	public double getOrderPrice() {
		return OrderPrice;
	}
	public int getPaymentMethodId() {
		return PaymentMethodId;
	}
	public String getProvince() {
		return Province;
	}
	public String getReciverName() {
		return ReciverName;
	}
	public String getRemark() {
		return Remark;
	}
	public double getScoreDiscount() {
		return ScoreDiscount;
	}
	public int getStatusId() {
		return StatusId;
	}
	public String getStatusName() {
		return StatusName;
	}
	public boolean isDeliveryConfirm() {
		return DeliveryConfirm;
	}
	public void setAddress(String address) {
		Address = address;
	}
	public void setBalance(double balance) {
		Balance = balance;
	}
	public void setCallBackURL(String callBackURL) {
		CallBackURL = callBackURL;
	}
	public void setCity(String city) {
		City = city;
	}
	public void setCouponDiscount(double couponDiscount) {
		CouponDiscount = couponDiscount;
	}
	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}
	public void setDeliveryConfirm(boolean deliveryConfirm) {
		DeliveryConfirm = deliveryConfirm;
	}
	public void setDeliveryDate(String deliveryDate) {
		DeliveryDate = deliveryDate;
	}
	public void setDeliveryType(String deliveryType) {
		DeliveryType = deliveryType;
	}
 
	public void setDistrict(String district) {
		District = district;
	}
	public void setFreightFee(double freightFee) {
		FreightFee = freightFee;
	}
	public void setMobile(String mobile) {
		Mobile = mobile;
	}
	public void setOrderNumber(String orderNumber) {
		OrderNumber = orderNumber;
	}
	public void setOrderPrice(double orderPrice) {
		OrderPrice = orderPrice;
	}
	public void setPaymentMethodId(int paymentMethodId) {
		PaymentMethodId = paymentMethodId;
	}
	public void setProvince(String province) {
		Province = province;
	}
	public void setReciverName(String reciverName) {
		ReciverName = reciverName;
	}
	public void setRemark(String remark) {
		Remark = remark;
	}
	public void setScoreDiscount(double scoreDiscount) {
		ScoreDiscount = scoreDiscount;
	}
	public void setStatusId(int statusId) {
		StatusId = statusId;
	}
	public void setStatusName(String statusName) {
		StatusName = statusName;
	}
	
}
