/*
 * Carries a single long product id as the parameter for fetching a product's description, 0 until
 * set, with no other state.
 */
package com.ixnemex.storeapp.bean.productdetail;

import java.io.Serializable;

/**
 * 类名：ProductsGetDescriptionByProductId
 * 类描述（作用）：接口参数
 */
public class ProductsGetDescriptionByProductId implements Serializable{
	private static final long serialVersionUID = 1L;

	/**
     * ProductId : 470
     */

    private long ProductId;

    public long getProductId() {
        return ProductId;
    }

    public void setProductId(long ProductId) {
        this.ProductId = ProductId;
    }
}
