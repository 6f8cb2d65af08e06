/*
 * Lists the three payment choices, each with a display name and a numeric ID, and maps an ID back
 * to its constant.
 */
package com.ixnemex.storeapp.common;

/**
 * 支付方式
 */
public enum PayMethod
{
    /* 选择货到付款 */
    ARRIVED("货到付款", 0),
    /* 选择支付宝付款 */
    ALIPAY("支付宝付款", 1),
    /* 选择银联支付 */
    UNIONPAY("银联支付", 2);
    
    private String name = null;
    
    private int id = 0;
    
    PayMethod(String name, int id)
    {
        this.name = name;
        this.id = id;
    }
    
    /**
     * A linear scan over values(). An ID with no match, such as 3, returns null instead of
     * throwing. Because setId can change IDs at run time, the lookup follows the current values.
     */
    public static PayMethod valueOf(int id)
    {
        for (PayMethod type : values())
        {
            if (type.getId() == id)
            {
                return type;
            }
        }
        return null;
    }
    
    public int getId()
    {
        return id;
    }
    
    public String getName()
    {
        return name;
    }
    
    public void setId(int id)
    {
        this.id = id;
    }
    
    public void setName(String name)
    {
        this.name = name;
    }
}
