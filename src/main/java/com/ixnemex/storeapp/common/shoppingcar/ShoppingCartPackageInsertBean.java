/*
 * Serializable request data: a district id plus the list of InsertBean entries for packages being
 * added. Until the setters run, the id stays 0 and the list stays null.
 */
package com.ixnemex.storeapp.common.shoppingcar;

import java.io.Serializable;
import java.util.List;

public class ShoppingCartPackageInsertBean implements Serializable{
	private static final long serialVersionUID = 1L;
	private int DistrictId;
	private List<InsertBean> ShoppingCartInsertPackage;
	
	public int getDistrictId() {
		return DistrictId;
	}
	public List<InsertBean> getShoppingCartInsertPackage() {
		return ShoppingCartInsertPackage;
	}
	public void setDistrictId(int districtId) {
		DistrictId = districtId;
	}
	public void setShoppingCartInsertPackage(List<InsertBean> shoppingCartInsertPackage) {
		ShoppingCartInsertPackage = shoppingCartInsertPackage;
	}
}
