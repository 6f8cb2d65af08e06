/*
 * Describes one specification filter: its id and name, the list of values it offers, and the value
 * currently chosen.
 */
package com.ixnemex.storeapp.bean;

import java.io.Serializable;
import java.util.List;

public class FilterBean implements Serializable {
	private static final long serialVersionUID = 1L;

	private long SpecificationId;
	private String SpecificationName;

	// 当前选择的条目
	private FilterValueBean currentSelected;

	public long getSpecificationId() {
		return SpecificationId;
	}

	public FilterValueBean getCurrentSelected() {
		return currentSelected;
	}

	/**
	 * Stores the reference as given; nothing checks that it is one of the entries in Vaules, and
	 * it stays null until set.
	 */
	public void setCurrentSelected(FilterValueBean currentSelected) {
		this.currentSelected = currentSelected;
	}

	public String getSpecificationName() {
		return SpecificationName;
	}

	/**
	 * Returns the stored list itself, so changes made through it show up in this bean; null until
	 * setVaules is called.
	 */
	public List<FilterValueBean> getVaules() {
		return Vaules;
	}

	public void setSpecificationId(long SpecificationId) {
		this.SpecificationId = SpecificationId;
	}

	public void setSpecificationName(String SpecificationName) {
		this.SpecificationName = SpecificationName;
	}

	public void setVaules(List<FilterValueBean> Vaules) {
		this.Vaules = Vaules;
	}

	private List<FilterValueBean> Vaules;
}
