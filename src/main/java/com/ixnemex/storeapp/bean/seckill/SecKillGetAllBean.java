/*
 * Serializable request parameters for listing seckill items: a type, a district id, and a page
 * index and page size. All four are ints that default to 0 and are stored without range checks.
 */
package com.ixnemex.storeapp.bean.seckill;

import java.io.Serializable;

/**
 * 秒杀列表请求参数
 * 
 */
public class SecKillGetAllBean implements Serializable{

	private static final long serialVersionUID = 1L;

	/**
	 * 类型
	 */
	private int type;
	/**
	 * 区域id
	 */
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

	public int getType() {
		return type;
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

	public void setType(int type) {
		this.type = type;
	}

}
