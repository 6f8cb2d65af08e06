/*
 * Holds a category's long id and name; a new bean has id 0 and a null name, and both are set only
 * through the setters.
 */
package com.ixnemex.storeapp.bean.groupon;

import java.io.Serializable;

/**
 * One group-buy category, as listed by GrouponCategoryGetAll and shown in the category popup.
 */
public class GrouponCategoryBean implements Serializable {
    private static final long serialVersionUID = 1L;
	private long Id;
	private String Name;
	public long getId() {
		return Id;
	}
	public String getName() {
		return Name;
	}
	public void setId(long id) {
		Id = id;
	}
	public void setName(String name) {
		Name = name;
	}
}
