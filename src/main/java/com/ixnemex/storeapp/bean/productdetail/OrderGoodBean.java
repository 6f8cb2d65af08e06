/*
 * Carries the parameters of a request about one product for one user: product and user ids as
 * strings, an optional mobile number and email, and a district id. The two-argument constructor
 * fills only the two ids and leaves the rest null until set.
 */
package com.ixnemex.storeapp.bean.productdetail;

import java.io.Serializable;

/**
 * 类名：OrderGoodBean
 */
public class OrderGoodBean implements Serializable {
    private static final long serialVersionUID = 1L;
    /*"ProductId": "string",
  "UserId": "string",
  "Mobile": "string",
  "Email": "string",
  "DistrictId": 0*/

    private String ProductId; //商品ID
    private String UserId; //	用户ID
    private String Mobile; //	手机号码
    private String Email; //	邮箱
    /**
     * DistrictId is an Integer rather than an int, so an unset district stays null instead of
     * defaulting to 0.
     */
    private Integer DistrictId; //	区域Id

    /**
     * Leaves every field null, so callers set them one by one.
     */
    public OrderGoodBean() {
    }

    public OrderGoodBean(String productId, String userId) {
        this.ProductId = productId;
        this.UserId = userId;
    }


    public Integer getDistrictId() {
        return DistrictId;
    }

    public String getEmail() {
        return Email;
    }

    public String getMobile() {
        return Mobile;
    }

    public String getProductId() {
        return ProductId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setDistrictId(Integer DistrictId) {
        this.DistrictId = DistrictId;
    }

    public void setEmail(String Email) {
        this.Email = Email;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    public void setProductId(String ProductId) {
        this.ProductId = ProductId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

}
