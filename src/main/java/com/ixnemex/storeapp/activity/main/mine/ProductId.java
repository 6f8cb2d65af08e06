/*
 * Serializable holder for a single long product id, read and replaced through its accessors.
 */
package com.ixnemex.storeapp.activity.main.mine;

import java.io.Serializable;

class ProductId implements Serializable {
	private static final long serialVersionUID = 1L;
	private long Id;
	
	public ProductId(long id) {
		super();
		Id = id;
	}

	public long getId() {
		return Id;
	}

	public void setId(long id) {
		Id = id;
	}
}
