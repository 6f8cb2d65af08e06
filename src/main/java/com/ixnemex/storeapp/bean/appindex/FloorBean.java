/*
 * Holds one record with an id, image path, name and URL plus a list of FloorCateGoryBean entries,
 * so a single object carries its nested category entries with it.
 */
package com.ixnemex.storeapp.bean.appindex;

import java.io.Serializable;
import java.util.List;

public class FloorBean implements Serializable {
	/**
	 * 首页楼层实体类
	 */
	private static final long serialVersionUID = 1L;

	private long Id;
	private String ImagePath;
	private String Name;
	private String URL;
	/**
	 * The getter returns the same list object the setter was given, so it is null until set and
	 * changes made through it are seen by every holder of that list.
	 */
	private List<FloorCateGoryBean> Categories;

	public List<FloorCateGoryBean> getCategories() {
		return Categories;
	}

	public long getId() {
		return Id;
	}

	public String getImagePath() {
		return ImagePath;
	}

	public String getName() {
		return Name;
	}

	public String getURL() {
		return URL;
	}

	public void setCategories(List<FloorCateGoryBean> categories) {
		Categories = categories;
	}

	public void setId(long id) {
		Id = id;
	}

	public void setImagePath(String imagePath) {
		ImagePath = imagePath;
	}

	public void setName(String name) {
		Name = name;
	}

	public void setURL(String uRL) {
		URL = uRL;
	}

}
