/*
 * Groups a district id, a user id and a list of cart group entries into one serializable request
 * object.
 */
package com.ixnemex.storeapp.bean.myorder;

import com.ixnemex.storeapp.bean.shoppingcar.ShoppingCarGroupIdBean;

import java.io.Serializable;
import java.util.List;

public class CouponsGetByUserIdBean implements Serializable {
    private static final long serialVersionUID = 1L;
	private int DistrictId;
	/**
	 * Stores the list reference it is given. It is null until set, and later changes to that list
	 * show through getProducts.
	 */
	private List<ShoppingCarGroupIdBean> Products;
	private int UserId;
	public int getDistrictId() {
		return DistrictId;
	}
	public List<ShoppingCarGroupIdBean> getProducts() {
		return Products;
	}
	public int getUserId() {
		return UserId;
	}
	public void setDistrictId(int districtId) {
		DistrictId = districtId;
	}
	public void setProducts(List<ShoppingCarGroupIdBean> products) {
		Products = products;
	}
	public void setUserId(int userId) {
		UserId = userId;
	}
	
}
