package com.ixnemex.storeapp.bean;

import java.io.Serializable;

/**
 * A receiver address as entered on the edit screen, with the coordinates found for it; sent to
 * AddressInsert / AddressUpdate and passed to the position picker as JSON.
 */
public class AddressInsertBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private int UserId;
	private String ReciverName;
	private String Mobile;
	private String Province;
	private String City;
	private String District;
	private String Address;
	private boolean Default;
	private double Lat;
	private double Lng;

	public int getUserId() {
		return UserId;
	}

	public void setUserId(int userId) {
		UserId = userId;
	}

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
