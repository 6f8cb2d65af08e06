/*
 * Describes one gift item offered with a product: its name, its photo address as a string and its
 * long product id. SalePromotionBean.getProducts builds a list of these by parsing its
 * Descriptions JSON, whose keys match these field names.
 */
package com.ixnemex.storeapp.bean.productdetail;

import java.io.Serializable;

/**
 * 类名：GiftProduct
 * 类描述（作用）：赠品的商品的信息,
 */
public class GiftProductBean implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Name : 洗手液
     * Photo : http://localhost:1208/UploadFile/图片01.jpg
     * ProductId : 470
     */

    private String Name;
    private String Photo;
    private long ProductId;

    public String getName() {
        return Name;
    }

    public String getPhoto() {
        return Photo;
    }

    public long getProductId() {
        return ProductId;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public void setPhoto(String Photo) {
        this.Photo = Photo;
    }

    public void setProductId(long ProductId) {
        this.ProductId = ProductId;
    }

}
