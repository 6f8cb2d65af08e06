/*
 * Bundles the parameters of a paged deal query (category, district, page, page size and sort) as
 * plain fields with getters and setters.
 */
package com.ixnemex.storeapp.bean.groupon;

import java.io.Serializable;

public class GrouponsGetAllBean implements Serializable {
    private static final long serialVersionUID = 1L;
	private long CategoryId;
	private int DistrictId;
	/**
	 * PageIndex and PageSize default to 0 when unset, and their setters accept any int, negatives
	 * included. The caller must choose the page base and size.
	 */
	private int PageIndex;
	private int PageSize;
	private int SortIndex;
	public long getCategoryId() {
		return CategoryId;
	}
	public int getDistrictId() {
		return DistrictId;
	}
	public int getPageIndex() {
		return PageIndex;
	}
	public int getPageSize() {
		return PageSize;
	}
	public int getSortIndex() {
		return SortIndex;
	}
	public void setCategoryId(long categoryId) {
		CategoryId = categoryId;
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
	public void setSortIndex(int sortIndex) {
		SortIndex = sortIndex;
	}
	
}
