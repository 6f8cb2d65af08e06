/*
 * Pairs an integer category id with an alias string; FloorBean keeps a list of these.
 */
package com.ixnemex.storeapp.bean.appindex;

import java.io.Serializable;

public class FloorCateGoryBean implements Serializable {
	/**
	 * 首页楼层详细实体类
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Reads 0 until setCategoryId is called.
	 */
	private int CategoryId;
	private String Alias;

	public String getAlias() {
		return Alias;
	}

	public int getCategoryId() {
		return CategoryId;
	}

	public void setAlias(String alias) {
		Alias = alias;
	}

	public void setCategoryId(int categoryId) {
		CategoryId = categoryId;
	}

}
