/*
 * Holds the return address and the contact for a refund as separate Strings: province, city,
 * district, street address, receiver name and mobile number. All are set and read unchanged.
 */
package com.ixnemex.storeapp.bean.myorder;

import java.io.Serializable;

/**
 * 退货地址以及联系人 
 */
public class RefundmentAddressBean implements Serializable
{
	private static final long serialVersionUID = 1L;
	private String Address;
	private String City;
	private String District;
	private String Mobile;
	private String Province;
	/**
	 * The name ReciverName appears in the field, the getter and the setter, so renaming it changes
	 * the accessor names as well as the serialized form.
	 */
	private String ReciverName;

	public String getAddress()
	{
		return Address;
	}

	public String getCity()
	{
		return City;
	}

	public String getDistrict()
	{
		return District;
	}

	public String getMobile()
	{
		return Mobile;
	}

	public String getProvince()
	{
		return Province;
	}

	public String getReciverName()
	{
		return ReciverName;
	}

	public void setAddress(String address)
	{
		Address = address;
	}

	public void setCity(String city)
	{
		City = city;
	}

	public void setDistrict(String district)
	{
		District = district;
	}

	public void setMobile(String mobile)
	{
		Mobile = mobile;
	}

	public void setProvince(String province)
	{
		Province = province;
	}

	public void setReciverName(String reciverName)
	{
		ReciverName = reciverName;
	}

}
