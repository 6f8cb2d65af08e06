/*
 * Holds an area's numeric id and display name; a new instance has id 0 and a null name until set.
 */
package com.ixnemex.storeapp.bean.areas;

import java.io.Serializable;

/**
 * Base of the area beans shown in the address wheels: an area's id and name.
 */
public class ADBaseBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private int Id;
	private String Name;

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}
}
