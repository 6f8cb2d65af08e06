/*
 * Holds one selectable specification value: its display text and its long id, both stored and read
 * back unchanged; the id reports 0 until set.
 */
package com.ixnemex.storeapp.bean;

import java.io.Serializable;

public class FilterValueBean implements Serializable {

	private static final long serialVersionUID = 1L;
	private String SpecificationValue;
	private long ValueId;

	public String getSpecificationValue() {
		return this.SpecificationValue;
	}

	public long getValueId() {
		return this.ValueId;
	}

	public void setSpecificationValue(String specificationValue) {
		this.SpecificationValue = specificationValue;
	}

	public void setValueId(long valueId) {
		this.ValueId = valueId;
	}
}
