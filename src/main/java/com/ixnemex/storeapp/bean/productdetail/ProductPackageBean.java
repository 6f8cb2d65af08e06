/*
 * Describes one bundle offered with a product: its id, description and discount, plus the list of
 * products in it, each a ProductPackageItemBean. ProductBaseBean holds a list of these under
 * Packages. Nothing is computed here, and any use of Discount is left to callers. Each item keeps
 * its own PackageId, which nothing here checks against this bundle's id.
 */
package com.ixnemex.storeapp.bean.productdetail;

import java.io.Serializable;
import java.util.List;

/**
 * 类名：ProductPackage
 * 类描述（作用）：商品套餐实体类
 */
public class ProductPackageBean implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Description :
     * Discount : 0
     * PackageId : 9216
     * Products : [{"Inventory":1000,"MarketPrice":100,"PackageId":9216,"Pictures":["http://localhost:1208/UploadFile/图片01.jpg"],"Price":87,"ProductId":70,"ProductsName":"小夜灯","RuleName":[{"Name":"无","RuleId":10017,"RuleValue":[{"Id":10032,"IsDefault":false,"RuleId":10017,"Value":"无"}]}]},{"Inventory":1000,"MarketPrice":100,"PackageId":9216,"Pictures":["http://localhost:1208/UploadFile/图片01.jpg"],"Price":87,"ProductId":67,"ProductsName":"小夜灯","RuleName":[{"Name":"无","RuleId":10017,"RuleValue":[{"Id":10032,"IsDefault":false,"RuleId":10017,"Value":"无"}]}]}]
     */

    private String Description;
    /**
     * The discount is a double stored as received, with no range enforced.
     */
    private double Discount;
    private long PackageId;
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

    private List<ProductPackageItemBean> Products;

    public String getDescription() {
        return Description;
    }

    public double getDiscount() {
        return Discount;
    }

    public long getPackageId() {
        return PackageId;
    }

    /**
     * Returns the stored item list itself, and each item can be turned into a
     * ProductBeanForAttBean on its own.
     */
    public List<ProductPackageItemBean> getProducts() {
        return Products;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public void setDiscount(double Discount) {
        this.Discount = Discount;
    }

    public void setPackageId(long PackageId) {
        this.PackageId = PackageId;
    }

    public void setProducts(List<ProductPackageItemBean> Products) {
        this.Products = Products;
    }


}
