/*
 * Holds one delivery address record with plain accessors. The record covers the region parts,
 * street, recipient, contact numbers, coordinates, default flag, owner id and timestamps. It is
 * Serializable, so it can be passed through Java serialization. Its only logic copies part of the
 * record into a RefundmentAddressBean for refund use.
 */
package com.ixnemex.storeapp.bean;

import com.ixnemex.storeapp.bean.myorder.RefundmentAddressBean;

import java.io.Serializable;

/**
 * 收获地址Bean
 * 
 */
public class AddressBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String Address;
	private String City;
	private String CreateTime;
	private String District;
	/**
	 * DistrictId, Id and UserId are primitive ints and read 0 when never set, so 0 cannot be told
	 * apart from a missing value. Likewise lat and lng read 0.0 and IsDefault reads false.
	 */
	private int DistrictId;
	private String Email;
	private int Id;
	private boolean IsDefault;
	private double lat;
	private double lng;
	private String Mobile;
	private String Phone;
	private String Province;
	private String ReciverName;
	private String UpdateTime;
	private int UserId;

	/**
	 * Builds a new RefundmentAddressBean carrying only Address, City, District, Mobile, Province
	 * and ReciverName. Id, DistrictId, Email, Phone, the coordinates, IsDefault, UserId and the
	 * timestamps are not carried over. The String values are shared by reference, not copied.
	 */
	public RefundmentAddressBean convert2RefundmentAddressBean() {
		RefundmentAddressBean r = new RefundmentAddressBean();
		r.setAddress(Address);
		r.setCity(City);
		r.setDistrict(District);
		r.setMobile(Mobile);
		r.setProvince(Province);
		r.setReciverName(ReciverName);
		return r;
	}

	public String getAddress() {
		return Address;
	}

	public String getCity() {
		return City;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public String getDistrict() {
		return District;
	}

	public int getDistrictId() {
		return DistrictId;
	}

	public String getEmail() {
		return Email;
	}

	public int getId() {
		return Id;
	}

	public double getLat() {
		return lat;
	}

	public double getLng() {
		return lng;
	}

	public String getMobile() {
		return Mobile;
	}

	public String getPhone() {
		return Phone;
	}

	public String getProvince() {
		return Province;
	}

	public String getReciverName() {
		return ReciverName;
	}

	public String getUpdateTime() {
		return UpdateTime;
	}

	public int getUserId() {
		return UserId;
	}

	public boolean isIsDefault() {
		return IsDefault;
	}

	public void setAddress(String address) {
		Address = address;
	}

	public void setCity(String city) {
		City = city;
	}

	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}

	public void setDistrict(String district) {
		District = district;
	}

	public void setDistrictId(int districtId) {
		DistrictId = districtId;
	}

	public void setEmail(String email) {
		Email = email;
	}

	public void setId(int id) {
		Id = id;
	}

	public void setIsDefault(boolean isDefault) {
		IsDefault = isDefault;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public void setLng(double lng) {
		this.lng = lng;
	}

	public void setMobile(String mobile) {
		Mobile = mobile;
	}

	public void setPhone(String phone) {
		Phone = phone;
	}

	public void setProvince(String province) {
		Province = province;
	}

	public void setReciverName(String reciverName) {
		ReciverName = reciverName;
	}

	public void setUpdateTime(String updateTime) {
		UpdateTime = updateTime;
	}

	public void setUserId(int userId) {
		UserId = userId;
	}

}
