/*
 * Collects everything submitted to create an order: address, payment method, packages, invoice,
 * coupon, balance, points, delivery choice and user details. Every member is a plain field with a
 * getter and a setter, and nothing is checked or computed. The one exception to Java's zero
 * defaults is platformType, which starts at 2. The caller must fill every other field before the
 * object is used.
 */
package com.ixnemex.storeapp.bean.myorder;

import com.ixnemex.storeapp.bean.BillSelectBean;

import java.io.Serializable;
import java.util.List;

public class OrderCreateBean implements Serializable {
    private static final long serialVersionUID = 1L;
	/**
	 * AddressId and UserId are ints, while CouponsId and DeliveryDateId are longs. Keep these
	 * widths when copying ids in from other beans.
	 */
	private int AddressId;
	private double Balance;
	/**
	 * CouponsDiscount and CouponsId are set independently. A discount stays as set even if
	 * CouponsId is 0.
	 */
	private double CouponsDiscount;
	private long CouponsId;
	private boolean DeliveryConfirm;
	/**
	 * DeliveryDate holds the text and DeliveryDateId the id. Neither setter fills in the other.
	 */
	private String DeliveryDate;
	private long DeliveryDateId;
	private double FreightFee;
	private BillSelectBean Invoice;
	/**
	 * Stores the list reference given, and it is null until setPackages is called.
	 */
	private List<OrderCreatePackage> Packages;
	private String Password;
	private int PaymentMethodId;
	/**
	 * Every new instance starts at 2 and keeps that value unless setPlatformType changes it.
	 */
	private int platformType=2;
	private String Remark;
	/**
	 * Score is an int point count, separate from the money fields Balance and CouponsDiscount.
	 */
	private int Score;
	private int UserId;
	private String ValidateCode;
	/**
	 * Lower-case, unlike most fields here, so its setter uses this.version.
	 */
	private String version;
	
	public int getAddressId() {
		return AddressId;
	}
	public double getBalance() {
		return Balance;
	}
	public double getCouponsDiscount() {
		return CouponsDiscount;
	}
	public long getCouponsId() {
		return CouponsId;
	}
	public String getDeliveryDate() {
		return DeliveryDate;
	}
	public long getDeliveryDateId() {
		return DeliveryDateId;
	}
	public double getFreightFee() {
		return FreightFee;
	}
	public BillSelectBean getInvoice() {
		return Invoice;
	}
	public List<OrderCreatePackage> getPackages() {
		return Packages;
	}
	public String getPassword() {
		return Password;
	}
	public int getPaymentMethodId() {
		return PaymentMethodId;
	}
	public int getPlatformType() {
		return platformType;
	}
	public String getRemark() {
		return Remark;
	}
	public int getScore() {
		return Score;
	}
	public int getUserId() {
		return UserId;
	}
	public String getValidateCode() {
		return ValidateCode;
	}
	public String getVersion() {
		return version;
	}
	public boolean isDeliveryConfirm() {
		return DeliveryConfirm;
	}
	public void setAddressId(int addressId) {
		AddressId = addressId;
	}
	public void setBalance(double balance) {
		Balance = balance;
	}
	public void setCouponsDiscount(double couponsDiscount) {
		CouponsDiscount = couponsDiscount;
	}
	public void setCouponsId(long couponsId) {
		CouponsId = couponsId;
	}
	public void setDeliveryConfirm(boolean deliveryConfirm) {
		DeliveryConfirm = deliveryConfirm;
	}
	public void setDeliveryDate(String deliveryDate) {
		DeliveryDate = deliveryDate;
	}
	public void setDeliveryDateId(long deliveryDateId) {
		DeliveryDateId = deliveryDateId;
	}
	public void setFreightFee(double freightFee) {
		FreightFee = freightFee;
	}
	public void setInvoice(BillSelectBean invoice) {
		Invoice = invoice;
	}
	public void setPackages(List<OrderCreatePackage> packages) {
		Packages = packages;
	}
	public void setPassword(String password) {
		Password = password;
	}
	public void setPaymentMethodId(int paymentMethodId) {
		PaymentMethodId = paymentMethodId;
	}
	public void setPlatformType(int platformType) {
		this.platformType = platformType;
	}
	public void setRemark(String remark) {
		Remark = remark;
	}
	public void setScore(int score) {
		Score = score;
	}
	public void setUserId(int userId) {
		UserId = userId;
	}
	public void setValidateCode(String validateCode) {
		ValidateCode = validateCode;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	
 
}
