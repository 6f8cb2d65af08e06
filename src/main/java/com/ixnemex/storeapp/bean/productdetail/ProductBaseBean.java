/*
 * Aggregates one product's detail data: the core product record, its rule list, bundle packages
 * and recommended products. Its only logic, convert2ProductBeanForAttBean, copies fields from the
 * nested ProductDetailBean, plus this bean's own RuleName, into the ProductBeanForAttBean shape.
 * The getters and setters pass references straight through, so the picture and rule lists in the
 * result are the same list objects held here, and a change to one shows in the other. Every nested
 * bean must stay Serializable for this bean to serialize.
 */
package com.ixnemex.storeapp.bean.productdetail;

import java.io.Serializable;
import java.util.List;

/**
 * 类名：ProductBaseBean
 * 类描述（作用）：商品基础数据bean
 */
public class ProductBaseBean implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Packages : [{"Description":"","Discount":0,"PackageId":9216,"Products":[{"Inventory":1000,"MarketPrice":100,"PackageId":9216,"Pictures":["http://localhost:1208/UploadFile/图片01.jpg"],"Price":87,"ProductId":70,"ProductsName":"小夜灯","RuleName":[{"Name":"无","RuleId":10017,"RuleValue":[{"Id":10032,"IsDefault":false,"RuleId":10017,"Value":"无"}]}]},{"Inventory":1000,"MarketPrice":100,"PackageId":9216,"Pictures":["http://localhost:1208/UploadFile/图片01.jpg"],"Price":87,"ProductId":67,"ProductsName":"小夜灯","RuleName":[{"Name":"无","RuleId":10017,"RuleValue":[{"Id":10032,"IsDefault":false,"RuleId":10017,"Value":"无"}]}]}]}]
     * Product : {"Id":390,"Inventory":100,"MarketPrice":218,"Price":150,"ProductPictures":["http://localhost:1208/UploadFile/20151005155120344439.jpg"],"ProductsName":"老陈醋","SaleCount":0,"SalePromotions":[],"TotalInventory":1000,"TotalScore":0,"Units":"瓶"}
     * RuleName : [{"Name":"其他", "RuleId":10003,"RuleValue":[{ "Id":10014, "Value":"其他"},{ "Id":10013,"Value":"led"},{ "Id":10015,"Value":"ledd"}]}]
     * YouWillLike : [{"Evaluations":0,"Id":447,"Inventory":1,"MarketPrice":218,"Photo":"http://localhost:1208/UploadFile/图片01.jpg","Price":150,"ProductsName":"老陈醋","SalePromotionId":0}]
     */

    private List<ProductPackageBean> Packages;
    /**
     * Id : 390
     * Inventory : 100
     * MarketPrice : 218
     * Price : 150
     * ProductPictures : ["http://localhost:1208/UploadFile/20151005155120344439.jpg"]
     * ProductsName : 老陈醋
     * SaleCount : 0
     * SalePromotions : []
     * TotalInventory : 1000
     * TotalScore : 0
     * Units : 瓶
     */

    private ProductDetailBean Product;
    /**
     * Name : 其他
     * RuleId : 10003
     * RuleValue : [{"Id":10014,"IsDefault":false,"RuleId":10003,"Value":"其他"},{"Id":10013,"IsDefault":false,"RuleId":10003,"Value":"led"},{"Id":10015,"IsDefault":false,"RuleId":10003,"Value":"ledd"}]
     */

    private List<RuleBean> RuleName;
    /**
     * Evaluations : 0
     * Id : 447
     * Inventory : 1
     * MarketPrice : 218
     * Photo : http://localhost:1208/UploadFile/图片01.jpg
     * Price : 150
     * ProductsName : 老陈醋
     * SalePromotionId : 0
     */

    private List<GuessYouLikeBean> YouWillLike;

    public ProductBeanForAttBean convert2ProductBeanForAttBean() {
        ProductBeanForAttBean productBeanForAtt = null;
        // Without a Product there is no id, price or picture to copy, so the method returns null
        // instead of a half-filled bean, and callers must check for null.
        if (Product == null) {
            return null;
        }
        productBeanForAtt = new ProductBeanForAttBean();
        // Id, stock, prices, pictures and name come from the nested Product. SaleCount,
        // SalePromotions, TotalInventory, TotalScore and Units are not carried over.
        productBeanForAtt.setId(Product.getId());
        productBeanForAtt.setInventory(Product.getInventory());
        productBeanForAtt.setMarketPrice(Product.getMarketPrice());
        productBeanForAtt.setPrice(Product.getPrice());
        productBeanForAtt.setProductPictures(Product.getProductPictures());
        productBeanForAtt.setProductsName(Product.getProductsName());
        // Rules come from this bean, not from Product, which has no rule list, and a null RuleName
        // is passed on as null.
        productBeanForAtt.setRuleName(getRuleName());
        return productBeanForAtt;
    }

    public List<ProductPackageBean> getPackages() {
        return Packages;
    }

    public ProductDetailBean getProduct() {
        return Product;
    }

    public List<RuleBean> getRuleName() {
        return RuleName;
    }

    public List<GuessYouLikeBean> getYouWillLike() {
        return YouWillLike;
    }

    public void setPackages(List<ProductPackageBean> Packages) {
        this.Packages = Packages;
    }

    public void setProduct(ProductDetailBean Product) {
        this.Product = Product;
    }

    public void setRuleName(List<RuleBean> RuleName) {
        this.RuleName = RuleName;
    }

    public void setYouWillLike(List<GuessYouLikeBean> YouWillLike) {
        this.YouWillLike = YouWillLike;
    }

}
