/*
 * Holds one record with an id, a location number, a name, a photo string and a URL, each stored
 * and returned unchanged through its getter and setter.
 */
package com.ixnemex.storeapp.bean.ad;

import java.io.Serializable;

public class AdmBean implements Serializable {

	/**
	 * 首页广告图实体类
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Id and Location read 0 until set, while the string fields stay null.
	 */
	private long Id;
	private int Location;
	private String Name;
	private String Photo;
	private String URL;

	public long getId() {
		return Id;
	}

	public int getLocation() {
		return Location;
	}

	public String getName() {
		return Name;
	}

	public String getPhoto() {
		return Photo;
	}

	public String getURL() {
		return URL;
	}

	public void setId(long id) {
		Id = id;
	}

	public void setLocation(int location) {
		Location = location;
	}

	public void setName(String name) {
		Name = name;
	}

	public void setPhoto(String photo) {
		Photo = photo;
	}

	public void setURL(String uRL) {
		URL = uRL;
	}

}
