/*
 * Serializable pair of user id and district id, both 0 until their setters are called.
 */
package com.ixnemex.storeapp.common.shoppingcar;

import java.io.Serializable;

public class UserIdBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private int DistrictId;

	private int UserId;

	public int getDistrictId() {
		return this.DistrictId;
	}

	public int getUserId() {
		return this.UserId;
	}

	public void setDistrictId(int districtId) {
		this.DistrictId = districtId;
	}

	public void setUserId(int userId) {
		this.UserId = userId;
	}
}
