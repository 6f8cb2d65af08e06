/*
 * Holds one product inside a bundle and can convert itself into the ProductBeanForAttBean shape.
 * ProductBaseBean's conversion reads a nested record and returns null without one, but this one
 * reads its own flat fields and returns a new bean on every call. The field names differ from the
 * target's: ProductId becomes Id and Pictures becomes ProductPictures.
 */
package com.ixnemex.storeapp.bean.productdetail;

import java.io.Serializable;
import java.util.List;

/**
 * 类名：ProductPackageItem
 * 类描述（作用）：套餐中的单个商品
 */
public class ProductPackageItemBean implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Inventory : 1000
     * MarketPrice : 100
     * PackageId : 9216
     * Pictures : ["http://localhost:1208/UploadFile/图片01.jpg"]
     * Price : 87
     * ProductId : 70
     * ProductsName : 小夜灯
     * RuleName : [{"Name":"无","RuleId":10017,"RuleValue":[{"Id":10032,"IsDefault":false,"RuleId":10017,"Value":"无"}]}]
     */

    private int Inventory;
    private double MarketPrice;
    /**
     * Repeats the id of the enclosing bundle, and it is not copied into the converted bean.
     */
    private long PackageId;
    private List<String> Pictures;
    private double Price;
    private long ProductId;
    private String ProductsName;
    private List<RuleBean> RuleName;

    /**
     * Each call makes a new target, but the picture and rule lists are passed by reference, so the
     * target shares them with this item.
     */
    public ProductBeanForAttBean convert2ProductBeanForAttBean() {
        ProductBeanForAttBean productBeanForAtt = new ProductBeanForAttBean();
        // ProductId, not PackageId, becomes the target's Id, so the result identifies the single
        // product rather than the bundle.
        productBeanForAtt.setId(getProductId());
        productBeanForAtt.setInventory(getInventory());
        productBeanForAtt.setMarketPrice(getMarketPrice());
        productBeanForAtt.setPrice(getPrice());
        productBeanForAtt.setProductPictures(getPictures());
        productBeanForAtt.setProductsName(getProductsName());
        productBeanForAtt.setRuleName(getRuleName());
        return productBeanForAtt;
    }

    public int getInventory() {
        return Inventory;
    }

    public double getMarketPrice() {
        return MarketPrice;
    }

    public long getPackageId() {
        return PackageId;
    }

    public List<String> getPictures() {
        return Pictures;
    }

    public double getPrice() {
        return Price;
    }

    public long getProductId() {
        return ProductId;
    }

    public String getProductsName() {
        return ProductsName;
    }

    public List<RuleBean> getRuleName() {
        return RuleName;
    }

    public void setInventory(int Inventory) {
        this.Inventory = Inventory;
    }

    public void setMarketPrice(double MarketPrice) {
        this.MarketPrice = MarketPrice;
    }

    public void setPackageId(long PackageId) {
        this.PackageId = PackageId;
    }

    public void setPictures(List<String> Pictures) {
        this.Pictures = Pictures;
    }

    public void setPrice(double Price) {
        this.Price = Price;
    }

    public void setProductId(long ProductId) {
        this.ProductId = ProductId;
    }

    public void setProductsName(String ProductsName) {
        this.ProductsName = ProductsName;
    }

    public void setRuleName(List<RuleBean> RuleName) {
        this.RuleName = RuleName;
    }
}
