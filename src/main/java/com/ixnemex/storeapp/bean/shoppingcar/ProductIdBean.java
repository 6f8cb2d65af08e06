/*
 * Holds one product id as text; nothing checks that it is numeric, and it is null until set.
 */
package com.ixnemex.storeapp.bean.shoppingcar;

import java.io.Serializable;

/**
 * Wraps a product id sent to the server as {Id}, kept as a String.
 */
public class ProductIdBean implements Serializable{
	
	private static final long serialVersionUID = 1L;
	private String Id;
	
	public String getId() {
		return Id;
	}
	public void setId(String id) {
		Id = id;
	}
}
