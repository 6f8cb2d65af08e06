package com.ixnemex.storeapp.bean;

import java.io.Serializable;

/**
 * Search request carrying paging, sort and district parameters.
 */
public class SearchBean implements Serializable {

	private static final long serialVersionUID = 1L;
	private int DistrictId;
	/**
	 * GroupId is a string here, while DistrictId is an int.
	 */
	private String GroupId;
	private String KeyWord;
	/**
	 * No bounds are checked, so zero or negative page values pass through as given.
	 */
	private int PageIndex;
	private int PageSize;
	/**
	 * Plain int with no range check; defaults to 0 when never set.
	 */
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

	public void setDistrictId(int paramInt) {
		this.DistrictId = paramInt;
	}

	public void setGroupId(String paramString) {
		this.GroupId = paramString;
	}

	public void setKeyWord(String paramString) {
		this.KeyWord = paramString;
	}

	public void setPageIndex(int paramInt) {
		this.PageIndex = paramInt;
	}

	public void setPageSize(int paramInt) {
		this.PageSize = paramInt;
	}

	public void setSortIndex(int paramInt) {
		this.SortIndex = paramInt;
	}
}
