/*
 * Pairs a photo reference with a link URL, both plain Strings stored and returned unchanged and
 * null until set.
 */
package com.ixnemex.storeapp.bean;

import java.io.Serializable;

public class WebBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String Photo;
	private String Url;

	public String getPhoto() {
		return this.Photo;
	}

	public String getUrl() {
		return this.Url;
	}

	public void setPhoto(String photo) {
		this.Photo = photo;
	}

	public void setUrl(String url) {
		this.Url = url;
	}
}
