/*
 * Holds one district's numeric id and name, which stay 0 and null until filled; it is
 * Serializable, so it can be passed between screens.
 */
package com.ixnemex.storeapp.bean.areas;

import java.io.Serializable;

/**
 * A district in the server's area tree, under its city.
 */
public class HttpDistrictBean implements Serializable {
	private static final long serialVersionUID = 1L;

	private String name;
	private int Id;

	public int getId() {
		return Id;
	}

	public String getName() {
		return name;
	}

	public void setId(int id) {
		Id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

}
