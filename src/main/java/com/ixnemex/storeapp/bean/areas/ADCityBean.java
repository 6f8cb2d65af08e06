/*
 * Adds a parent province id and name to the fields inherited from ADBaseBean and builds a combined
 * key from the province id and the inherited id.
 */
package com.ixnemex.storeapp.bean.areas;

import java.io.Serializable;

public class ADCityBean extends ADBaseBean implements Serializable {
	/**
	 * 收货地址中查询到城市的时候就创建城市的实体类
	 */
	private static final long serialVersionUID = 1L;
	
	private String ProvinceId;// 所属省的Id
	private String Province;// 所属省名

	/**
	 * Joins with an underscore: province id 11 and an id of 3 give 11_3, and an unset province id
	 * gives null_3 by string concatenation.
	 */
	public String getLongId() {
		return ProvinceId + "_" + getId();
	}

	public String getProvince() {
		return Province;
	}

	public String getProvinceId() {
		return ProvinceId;
	}

	public void setProvince(String province) {
		Province = province;
	}

	public void setProvinceId(String provinceId) {
		ProvinceId = provinceId;
	}
}
