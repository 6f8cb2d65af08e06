/*
 * Groups a user id with an IP string and a latitude and longitude pair. Lat and Lng are kept as
 * text, so the caller must parse them before any numeric use; UserId defaults to 0.
 */
package com.ixnemex.storeapp.bean;

import java.io.Serializable;

public class UserAddressDefaultBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String IP;
	private String Lat;
	private String Lng;
	private int UserId;

	public String getIP() {
		return this.IP;
	}

	public String getLat() {
		return this.Lat;
	}

	public String getLng() {
		return this.Lng;
	}

	public int getUserId() {
		return this.UserId;
	}

	public void setIP(String iP) {
		this.IP = iP;
	}

	public void setLat(String lat) {
		this.Lat = lat;
	}

	public void setLng(String lng) {
		this.Lng = lng;
	}

	public void setUserId(int userId) {
		this.UserId = userId;
	}
}
