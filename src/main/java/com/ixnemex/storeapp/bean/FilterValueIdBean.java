/*
 * Wraps one chosen filter value id. It is built with the id, which can still be changed through
 * setValueId; there is no no-argument constructor.
 */
package com.ixnemex.storeapp.bean;

import java.io.Serializable;

/**
 * The id of one chosen filter value, sent in the Filter list of a category query.
 */
public class FilterValueIdBean implements Serializable {

	private static final long serialVersionUID = 1L;
	private long ValueId;

	public FilterValueIdBean(long valueId) {
		this.ValueId = valueId;
	}

	public long getValueId() {
		return this.ValueId;
	}

	public void setValueId(long valueId) {
		this.ValueId = valueId;
	}
}
