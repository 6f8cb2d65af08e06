/*
 * Carries three values with plain accessors: a district id, a name and an ExistsCompany flag.
 * Fields that are never set read as 0, null and false.
 */
package com.ixnemex.storeapp.bean;

import java.io.Serializable;

/**
 * 地址更新Bean
 */
public class AddressDefaultUpdate implements Serializable {
	private static final long serialVersionUID = 1L;

	private int DistrictId;
	private boolean ExistsCompany;
	private String Name;

	public int getDistrictId() {
		return DistrictId;
	}

	public String getName() {
		return Name;
	}

	public boolean isExistsCompany() {
		return ExistsCompany;
	}

	public void setDistrictId(int districtId) {
		DistrictId = districtId;
	}

	public void setExistsCompany(boolean existsCompany) {
		ExistsCompany = existsCompany;
	}

	public void setName(String name) {
		Name = name;
	}

}
