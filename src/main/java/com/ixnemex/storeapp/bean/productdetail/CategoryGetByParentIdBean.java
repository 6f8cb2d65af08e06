/*
 * Holds the two int parameters for a request that fetches subcategories, a district id and a
 * parent id. Both start at 0 until set, and the class has only accessors, with no checks or logic.
 */
package com.ixnemex.storeapp.bean.productdetail;

import java.io.Serializable;

/**
 * 类名：CategoryGetByParentId
 * 类描述（作用）：小分类参数bean
 */
public class CategoryGetByParentIdBean implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * DistrictId : 0
     * ParentId : 0
     */

    private int DistrictId;
    private int ParentId;

    public int getDistrictId() {
        return DistrictId;
    }

    public int getParentId() {
        return ParentId;
    }

    public void setDistrictId(int DistrictId) {
        this.DistrictId = DistrictId;
    }

    public void setParentId(int ParentId) {
        this.ParentId = ParentId;
    }

}
