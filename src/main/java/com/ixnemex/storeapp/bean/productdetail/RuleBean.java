/*
 * Describes one named rule used by a product, with its long id and the list of values that can be
 * chosen for it. ProductBaseBean and ProductPackageItemBean hold lists of these, and both
 * conversions pass that list on unchanged.
 */
package com.ixnemex.storeapp.bean.productdetail;

import java.io.Serializable;
import java.util.List;

/**
 * 类名：Rule
 * 类描述（作用）：商品使用的规则信息
 */
public class RuleBean implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
     * Name : 其他
     * RuleId : 10003
     * RuleValue : [{"Id":10014,"IsDefault":false,"RuleId":10003,"Value":"其他"},{"Id":10013,"IsDefault":false,"RuleId":10003,"Value":"led"},{"Id":10015,"IsDefault":false,"RuleId":10003,"Value":"ledd"}]
     */

    private String Name;
    private long RuleId;
    /**
     * Each value also carries its own RuleId, and nothing here checks that it equals this rule's
     * id.
     */
    private List<RuleValueBean> RuleValue;

    public String getName() {
        return Name;
    }

    public long getRuleId() {
        return RuleId;
    }

    public List<RuleValueBean> getRuleValue() {
        return RuleValue;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public void setRuleId(long RuleId) {
        this.RuleId = RuleId;
    }

    public void setRuleValue(List<RuleValueBean> RuleValue) {
        this.RuleValue = RuleValue;
    }

}
