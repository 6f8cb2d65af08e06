/*
 * Holds the subset of product data that both convert2ProductBeanForAttBean methods produce, in
 * ProductBaseBean and in ProductPackageItemBean: id, stock, market and sale prices, picture list,
 * name and rule list. Because both build it, a product on its own detail page and one inside a
 * bundle end up in the same shape.
 */
package com.ixnemex.storeapp.bean.productdetail;

import java.io.Serializable;
import java.util.List;

/**
 * 类名：ProductBeanForAttBean
 * 类描述（作用）：关注对应的商品bean
 */
public class ProductBeanForAttBean implements Serializable {
    private static final long serialVersionUID = 1L;   
    private long Id;
    private int Inventory;
    private double MarketPrice;
    private double Price;
    /**
     * The setters store the list references as given, so these lists are shared with the bean they
     * were copied from.
     */
    private  List<String> ProductPictures;
    private String ProductsName;
    private  List<RuleBean> RuleName;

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

    public List<RuleBean> getRuleName() {
        return RuleName;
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

    public void setRuleName( List<RuleBean> RuleName) {
        this.RuleName = RuleName;
    }

}
