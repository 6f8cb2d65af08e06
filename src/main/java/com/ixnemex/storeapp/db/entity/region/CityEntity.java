/*
 * City table row that links a city id and name to its province.
 */
package com.ixnemex.storeapp.db.entity.region;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

/**
 * 城市表
 */
@Table(name="City")
public class CityEntity {
	/**
	 * 省ID
	 */
	@Column(column="proviceId")
	private int provinceId;
	/**
	 * 城市ID
	 */
	@Id
	@NoAutoIncrement
	@Column(column="id")
	private int cityId;
	/**
	 * 名称
	 */
	@Column(column="name")
	private String cityName;
	/**
	 * The value is stored in the column spelled "proviceId", so queries on this table must use
	 * that spelling, not the field name.
	 */
	public int getProvinceId() {
		return provinceId;
	}
	public void setProvinceId(int provinceId) {
		this.provinceId = provinceId;
	}
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	/**
	 * cityId is stored in column "id" and is the primary key; DistrictEntity points at it through
	 * its own cityId column.
	 */
	public int getCityId() {
		return cityId;
	}
	public void setCityId(int cityId) {
		this.cityId = cityId;
	}
	public String getCityName() {
		return cityName;
	}
	
	

}
