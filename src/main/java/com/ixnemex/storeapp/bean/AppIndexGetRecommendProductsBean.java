/*
 * Request parameters for fetching recommended products one page at a time: district, page index
 * and page size. All three are ints that read 0 until set, so any unset value goes out as 0.
 */
package com.ixnemex.storeapp.bean;

import java.io.Serializable;

/**
 * 发起“获取APP首页推荐商品”请求
 */
public class AppIndexGetRecommendProductsBean implements Serializable {
	private static final long serialVersionUID = 1L;

	private int DistrictId;
	private int PageIndex;
	private int PageSize;

	public int getDistrictId() {
		return DistrictId;
	}

	public int getPageIndex() {
		return PageIndex;
	}

	public int getPageSize() {
		return PageSize;
	}

	public void setDistrictId(int districtId) {
		DistrictId = districtId;
	}

	public void setPageIndex(int pageIndex) {
		PageIndex = pageIndex;
	}

	public void setPageSize(int pageSize) {
		PageSize = pageSize;
	}

}
