/*
 * Wraps a single int district id for serialization; an instance that was never set reports 0.
 */
package com.ixnemex.storeapp.bean;

import java.io.Serializable;

public class DistrictId implements Serializable {
	private static final long serialVersionUID = 1L;
	private int DistrictId;

	public int getDistrictId() {
		return this.DistrictId;
	}

	public void setDistrictId(int districtId) {
		this.DistrictId = districtId;
	}
}
