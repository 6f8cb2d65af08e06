/*
 * Holds one city with a name, an integer id and its list of HttpDistrictBean entries, forming the
 * middle level of the nested area data that HttpProvicenBean holds.
 */
package com.ixnemex.storeapp.bean.areas;

import java.io.Serializable;
import java.util.List;

public class HttpCityBean implements Serializable {
	/**
	 * 城市的实体类
	 */
	private static final long serialVersionUID = 1L;

	private String name;
	private int Id;
	private List<HttpDistrictBean> Districts;
	
	public List<HttpDistrictBean> getDistricts() {
		return Districts;
	}

	public int getId() {
		return Id;
	}

	public String getName() {
		return name;
	}

	public void setDistricts(List<HttpDistrictBean> districts) {
		Districts = districts;
	}

	public void setId(int id) {
		Id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

}
