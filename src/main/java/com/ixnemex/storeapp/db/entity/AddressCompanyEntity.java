/*
 * Plain serializable holder that pairs a DistrictId with a Name, with no table or column
 * annotations and no logic beyond getters and setters.
 */
package com.ixnemex.storeapp.db.entity;

import java.io.Serializable;

public class AddressCompanyEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private int DistrictId;
	
	private String Name;
	
	public int getDistrictId() {
		return DistrictId;
	}

	public String getName() {
		return Name;
	}

	public void setDistrictId(int districtId) {
		DistrictId = districtId;
	}

	public void setName(String name) {
		Name = name;
	}
	
	
}
