/*
 * Holds one province with a name, an integer id and a list of HttpCityBean entries, each of which
 * holds its own district list, giving a three-level tree.
 */
package com.ixnemex.storeapp.bean.areas;

import java.io.Serializable;
import java.util.List;

public class HttpProvicenBean implements Serializable {
	/**
	 * 省的实体类
	 */
	private static final long serialVersionUID = 1L;

	private String name;

	private int Id;

	private List<HttpCityBean> Citys;

	public List<HttpCityBean> getCitys() {
		return Citys;
	}

	public int getId() {
		return Id;
	}

	public String getName() {
		return name;
	}

	public void setCitys(List<HttpCityBean> citys) {
		Citys = citys;
	}

	public void setId(int id) {
		Id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

}
