/*
 * Holds the core record of one product, nested as Product inside ProductBaseBean. It carries the
 * id, current and total stock, market and sale prices, picture list, name, sales count, score,
 * unit string and a list of active promotions. It derives nothing itself.
 * ProductBaseBean.convert2ProductBeanForAttBean reads the id, stock, prices, pictures and name
 * from it, and each SalePromotionBean in the list decodes its own description according to its
 * type.
 */
package com.ixnemex.storeapp.bean.productdetail;

import java.io.Serializable;
import java.util.List;

/**
 * 类名：ProductDetail
 * 类描述（作用）：商品详情bean
 */
public class ProductDetailBean implements Serializable {
    private static final long serialVersionUID = 1L;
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
    private long Id;
    /**
     * Inventory and TotalInventory are separate stored values, and nothing here derives one from
     * the other or checks how they compare.
     */
    private int Inventory;
    private double MarketPrice;
    private double Price;
    /**
     * The picture entries are address strings, and the list is null until set.
     */
    private List<String> ProductPictures;
    private String ProductsName;
    //销售数量
    private int SaleCount;
    //优惠促销活动列表
    private List<SalePromotionBean> SalePromotions;
    //总库存
    private int TotalInventory;
    //分数
    private int TotalScore;
    //单位
    private String Units;

    public long getId() {
        return Id;
    }

    public int getInventory() {
        return Inventory;
    }

    public double getMarketPrice() {
        return MarketPrice;
    }

    public double getPrice() {
        return Price;
    }

    public List<String> getProductPictures() {
        return ProductPictures;
    }

    public String getProductsName() {
        return ProductsName;
    }

    public int getSaleCount() {
        return SaleCount;
    }

    /**
     * Returns the stored list itself, which is null until set.
     */
    public List<SalePromotionBean> getSalePromotions() {
        return SalePromotions;
    }

    public int getTotalInventory() {
        return TotalInventory;
    }

    public int getTotalScore() {
        return TotalScore;
    }

    public String getUnits() {
        return Units;
    }

    public void setId(long Id) {
        this.Id = Id;
    }

    public void setInventory(int Inventory) {
        this.Inventory = Inventory;
    }

    public void setMarketPrice(double MarketPrice) {
        this.MarketPrice = MarketPrice;
    }

    public void setPrice(double Price) {
        this.Price = Price;
    }

    public void setProductPictures(List<String> ProductPictures) {
        this.ProductPictures = ProductPictures;
    }

    public void setProductsName(String ProductsName) {
        this.ProductsName = ProductsName;
    }

    public void setSaleCount(int SaleCount) {
        this.SaleCount = SaleCount;
    }

    public void setSalePromotions(List<SalePromotionBean> SalePromotions) {
        this.SalePromotions = SalePromotions;
    }

    public void setTotalInventory(int TotalInventory) {
        this.TotalInventory = TotalInventory;
    }

    public void setTotalScore(int TotalScore) {
        this.TotalScore = TotalScore;
    }

    public void setUnits(String Units) {
        this.Units = Units;
    }
}
