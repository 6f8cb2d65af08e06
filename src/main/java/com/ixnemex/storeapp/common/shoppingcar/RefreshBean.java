/*
 * Request body for ShoppingCarNew.refresh: the district id and one shopping-cart group id,
 * serialized to JSON.
 */
package com.ixnemex.storeapp.common.shoppingcar;

import java.io.Serializable;

public class RefreshBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private int DistrictId;
	private String ShoppingCartGroupId;
	public int getDistrictId() {
		return DistrictId;
	}
	public String getShoppingCartGroupId() {
		return ShoppingCartGroupId;
	}
	public void setDistrictId(int districtId) {
		DistrictId = districtId;
	}
	public void setShoppingCartGroupId(String shoppingCartGroupId) {
		ShoppingCartGroupId = shoppingCartGroupId;
	}
	
}
