/*
 * Holds one selectable value of a rule: its id, the id of the rule it belongs to, the value text
 * and a default flag. RuleBean keeps a list of these, and nothing here enforces at most one
 * default per rule.
 */
package com.ixnemex.storeapp.bean.productdetail;

import java.io.Serializable;

/**
 * 类名：RuleValue
 * 类描述（作用）：每个扩展属性的决对的值
 */
public class RuleValueBean implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
     * Id : 10032
     * IsDefault : false
     * RuleId : 10017
     * Value : 无
     */

    private long Id;
    private boolean IsDefault;
    private long RuleId;
    private String Value;

    public long getId() {
        return Id;
    }

    public boolean getIsDefault() {
        return IsDefault;
    }

    public long getRuleId() {
        return RuleId;
    }

    public String getValue() {
        return Value;
    }

    public void setId(long Id) {
        this.Id = Id;
    }

    public void setIsDefault(boolean IsDefault) {
        this.IsDefault = IsDefault;
    }

    public void setRuleId(long RuleId) {
        this.RuleId = RuleId;
    }

    public void setValue(String Value) {
        this.Value = Value;
    }
}
