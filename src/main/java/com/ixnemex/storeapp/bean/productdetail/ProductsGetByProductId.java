/*
 * Carries the two parameters for fetching one product, a long product id and an int district id.
 * Both are 0 until set and are held with plain accessors and no checks.
 */
package com.ixnemex.storeapp.bean.productdetail;

import java.io.Serializable;

/**
 * 类名：ProductsGetByProductId
 * 类描述（作用）：根据 ProductId 搜索，商品
 */
public class ProductsGetByProductId implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
     * DistrictId : 0
     * ProductId : 470
     */

    private int DistrictId;
    private long ProductId;

    public int getDistrictId() {
        return DistrictId;
    }

    public long getProductId() {
        return ProductId;
    }

    public void setDistrictId(int DistrictId) {
        this.DistrictId = DistrictId;
    }

    public void setProductId(long ProductId) {
        this.ProductId = ProductId;
    }
}
