/*
 * Adds the name and id of a parent city, both stored as strings, to the fields inherited from
 * ADBaseBean.
 */
package com.ixnemex.storeapp.bean.areas;

import java.io.Serializable;

public class ADDistrictBean extends ADBaseBean implements Serializable{
	/**
	 * 查询到区县时的实体类
	 */
	private static final long serialVersionUID = 1L;
	
	private String City;//所属城市
	private String CityId;//城市Id

	public String getCity() {
		return City;
	}

	public String getCityId() {
		return CityId;
	}

	public void setCity(String city) {
		City = city;
	}

	public void setCityId(String cityId) {
		CityId = cityId;
	}

}
