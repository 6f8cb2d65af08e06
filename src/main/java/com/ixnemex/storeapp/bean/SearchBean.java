/*
 * Carries the parameters of one search request: keyword, group id, district id, sort index, and
 * the page index and size.
 */
package com.ixnemex.storeapp.bean;

import java.io.Serializable;

public class SearchBean implements Serializable {

	private static final long serialVersionUID = 1L;
	private int DistrictId;
	private String GroupId;
	private String KeyWord;
	/**
	 * Paging and sort values are ints that default to 0 and are never range-checked here, so a
	 * caller that skips setPageSize sends a page size of 0.
	 */
	private int PageIndex;
	private int PageSize;
	private int SortIndex;

	public int getDistrictId() {
		return this.DistrictId;
	}

	public String getGroupId() {
		return this.GroupId;
	}

	public String getKeyWord() {
		return this.KeyWord;
	}

	public int getPageIndex() {
		return this.PageIndex;
	}

	public int getPageSize() {
		return this.PageSize;
	}

	public int getSortIndex() {
		return this.SortIndex;
	}

	public void setDistrictId(int districtId) {
		this.DistrictId = districtId;
	}

	public void setGroupId(String groupId) {
		this.GroupId = groupId;
	}

	public void setKeyWord(String keyWord) {
		this.KeyWord = keyWord;
	}

	public void setPageIndex(int pageIndex) {
		this.PageIndex = pageIndex;
	}

	public void setPageSize(int pageSize) {
		this.PageSize = pageSize;
	}

	public void setSortIndex(int sortIndex) {
		this.SortIndex = sortIndex;
	}
}
