/*
 * District or county row, keyed by its own id and pointing at its city through cityId; it is the
 * level below ProvinceEntity and CityEntity.
 */
package com.ixnemex.storeapp.db.entity.region;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

/**
 * 区/县表
 */
@Table(name="District")
public class DistrictEntity {
	/**
	 * 区县编码
	 */
	@Id
	@NoAutoIncrement
	@Column(column="id")
	private int districtId;
	
	/**
	 * 城市编码
	 */
	@Column(column="cityId")
	private int cityId;
	
	/**
	 * 区县名称
	 */
	@Column(column="name")
	private String districtName;

	/**
	 * districtId is the caller-supplied primary key in column "id"; AddressCompanyEntity carries
	 * the same kind of value in its DistrictId.
	 */
	public int getDistrictId() {
		return districtId;
	}

	public void setDistrictId(int districtId) {
		this.districtId = districtId;
	}

	public void setDistrictName(String districtName) {
		this.districtName = districtName;
	}

	

	/**
	 * Matches CityEntity.cityId, so filtering on column "cityId" lists the districts of one city.
	 */
	public int getCityId() {
		return cityId;
	}

	public void setCityId(int cityId) {
		this.cityId = cityId;
	}

	public String getDistrictName() {
		return districtName;
	}
	
	

}
