/*
 * Carries one delivery address between screens: the receiver, phone, region names, street text,
 * default flag, owner id and map point. It is Serializable, so it can be passed in an intent or
 * bundle.
 */
package com.ixnemex.storeapp.bean;

import java.io.Serializable;

/**
 * A delivery address being added or changed: who receives it, where, and the map point marked for
 * it.
 */
public class AddressInsertBean implements Serializable {

	/**
	 * A fixed serial version, so serialized copies stay readable while the fields are unchanged.
	 */
	private static final long serialVersionUID = 1L;

	private String ReciverName;
	private String Mobile;
	private String Province;
	private String City;
	private String District;
	private String Address;
	/**
	 * Default and the numeric fields start as false and 0 until set, so an unset map point reads
	 * as 0, 0.
	 */
	private boolean Default;
	private int UserId;
	/**
	 * Lat is the north-south coordinate and Lng the east-west coordinate of the marked point.
	 */
	private double Lat;
	private double Lng;

	public String getReciverName() {
		return ReciverName;
	}

	public void setReciverName(String reciverName) {
		ReciverName = reciverName;
	}

	public String getMobile() {
		return Mobile;
	}

	public void setMobile(String mobile) {
		Mobile = mobile;
	}

	public String getProvince() {
		return Province;
	}

	public void setProvince(String province) {
		Province = province;
	}

	public String getCity() {
		return City;
	}

	public void setCity(String city) {
		City = city;
	}

	public String getDistrict() {
		return District;
	}

	public void setDistrict(String district) {
		District = district;
	}

	public String getAddress() {
		return Address;
	}

	public void setAddress(String address) {
		Address = address;
	}

	public boolean isDefault() {
		return Default;
	}

	public void setDefault(boolean isDefault) {
		Default = isDefault;
	}

	public int getUserId() {
		return UserId;
	}

	public void setUserId(int userId) {
		UserId = userId;
	}

	public double getLat() {
		return Lat;
	}

	public void setLat(double lat) {
		Lat = lat;
	}

	public double getLng() {
		return Lng;
	}

	public void setLng(double lng) {
		Lng = lng;
	}
}
