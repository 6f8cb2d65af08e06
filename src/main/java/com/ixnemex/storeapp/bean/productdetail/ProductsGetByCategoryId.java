/*
 * Carries the request parameters for a paged product list in one category: category id, district
 * id, a filter string, page index, page size and sort index. The numbers start at 0 and Filter at
 * null. The class holds them without range checks, so callers must set sensible page and sort
 * values.
 */
package com.ixnemex.storeapp.bean.productdetail;

import java.io.Serializable;

/**
 * 类名：ProductsGetByCategoryId
 * 类描述（作用）：商品列表请求对象
 */
public class ProductsGetByCategoryId implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
     * CategoryId : 0
     * DistrictId : 0
     * Filter : string
     * PageIndex : 0
     * PageSize : 0
     * SortIndex : 0
     */

    private long CategoryId;
    private int DistrictId;
    /**
     * Filter is a free-form string, held exactly as given and null until set.
     */
    private String Filter;
    private int PageIndex;
    private int PageSize;
    private int SortIndex;

    public long getCategoryId() {
        return CategoryId;
    }

    public int getDistrictId() {
        return DistrictId;
    }

    public String getFilter() {
        return Filter;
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

    public void setCategoryId(long CategoryId) {
        this.CategoryId = CategoryId;
    }

    public void setDistrictId(int DistrictId) {
        this.DistrictId = DistrictId;
    }

    public void setFilter(String Filter) {
        this.Filter = Filter;
    }

    public void setPageIndex(int PageIndex) {
        this.PageIndex = PageIndex;
    }

    public void setPageSize(int PageSize) {
        this.PageSize = PageSize;
    }

    public void setSortIndex(int SortIndex) {
        this.SortIndex = SortIndex;
    }
    
    
    
}
