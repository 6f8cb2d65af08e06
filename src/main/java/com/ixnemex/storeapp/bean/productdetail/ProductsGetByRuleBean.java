/*
 * Carries the parameters for fetching a product by rule: a district id, a product id and a rule
 * string. The string's format is neither defined nor checked here, so callers must build it in
 * whatever form the request expects.
 */
package com.ixnemex.storeapp.bean.productdetail;

import java.io.Serializable;

/**
 * 类名：ProductsGetByRuleBean
 */
public class ProductsGetByRuleBean implements Serializable{
	private static final long serialVersionUID = 1L;
	 /**
     * DistrictId : 0
     * ProductId : 0
     * Rule : string
     */

    private int DistrictId;
    private long ProductId;
    
    private String Rule;

    public int getDistrictId() {
        return DistrictId;
    }

    public long getProductId() {
        return ProductId;
    }

    public String getRule() {
        return Rule;
    }

    public void setDistrictId(int DistrictId) {
        this.DistrictId = DistrictId;
    }

    public void setProductId(long ProductId) {
        this.ProductId = ProductId;
    }

    public void setRule(String Rule) {
        this.Rule = Rule;
    }
}
