/*
 * Top level of the region tables, one row per province id with its name.
 */
package com.ixnemex.storeapp.db.entity.region;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

/**
 * 省份表
 */
@Table(name="Province")
public class ProvinceEntity {
	/**
	 * Primary key in column "id"; CityEntity stores this value in its proviceId column.
	 */
	@Id
	@NoAutoIncrement
	@Column(column="id")
	private int provinceId;
	@Column(column="name")
	private String provinceName;
	public int getProvinceId() {
		return provinceId;
	}
	public void setProvinceId(int provinceId) {
		this.provinceId = provinceId;
	}
	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}
	public String getProvinceName() {
		return provinceName;
	}
	
	

}
