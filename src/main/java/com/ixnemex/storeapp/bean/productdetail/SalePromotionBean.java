/*
 * Represents one promotion on a product as a type code plus a Descriptions string whose JSON shape
 * depends on that type. The typed getters parse the string through JsonUtil on each call, into a
 * SaleCouponProductBean, a SaleSecKillProductBean or a list of gift products. The nested enum maps
 * the type code to an icon resource. Nothing here checks that the getter matches TypeId, so
 * callers must pick the right one, for example getProducts for type 6 and getSaleCouponProductBean
 * for type 4.
 */
package com.ixnemex.storeapp.bean.productdetail;

import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.utils.JsonUtil;

import java.io.Serializable;
import java.util.List;

/**
 * 类名：SalePromotion
 * 类描述（作用）：商品优惠促销活动实体类
 */
public class SalePromotionBean implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Descriptions : [{"Name":"洗手液","Photo":"http://localhost:1208/UploadFile/图片01.jpg","ProductId":470}]
     * TypeId : 6
     */

    //	优惠的描述 请根据不同的类型解析
    private String Descriptions;
    // 优惠的类型
    // 0-秒杀  1-团购  2-满省  3-折扣  4-返券  5-返现  6-赠品  7-免费  8-积分  9-直省  10-加价购
    private int TypeId;

    // Descriptions 该json为优惠的 . Descriptions为null时 请根据TypeId判断之
    public SaleCouponProductBean getSaleCouponProductBean() {
        // Parses again on every call, so repeated calls give separate objects that do not share
        // changes.
        SaleCouponProductBean saleCouponProductBean = JsonUtil.fromJson(Descriptions, SaleCouponProductBean.class);
        return saleCouponProductBean;
    }

    public SaleSecKillProductBean getSaleSecKillProductBean() {
        SaleSecKillProductBean saleSecKillProductBean = JsonUtil.fromJson(Descriptions, SaleSecKillProductBean.class);
        return saleSecKillProductBean;
    }

    public String getDescriptions() {
        return Descriptions;
    }

    /**
     * 获得赠送商品的列表
     *
     * @return
     */
    public List<GiftProductBean> getProducts() {
        // Expects Descriptions to hold a JSON array, as in the sample above.
        List<GiftProductBean> giftProductBeans = JsonUtil.fromJsonList(Descriptions, GiftProductBean.class);
        return giftProductBeans;
    }

    /**
     * 获取商品优惠促销活动的图标
     *
     * @return
     */
    public SalePromotionPic getSalePromotionPic() {
        // Uses the enum's int overload below, which matches on the stored type id, so a code
        // outside 0 to 10 gives null.
        SalePromotionPic salePromotionPic = SalePromotionPic.valueOf(TypeId);
        return salePromotionPic;
    }

    public int getTypeId() {
        return TypeId;
    }

    public void setDescriptions(String Descriptions) {
        this.Descriptions = Descriptions;
    }

    public void setTypeId(int TypeId) {
        this.TypeId = TypeId;
    }

    public enum SalePromotionPic {
        /**
         * Types 0, 2, 7, 9 and 10 share the same icon resource, so the icon alone does not tell
         * them apart.
         */
        秒杀(0, R.drawable.store_app_main_sec_kill),
        团购(1, R.drawable.store_app_main_group),
        满省(2, R.drawable.store_app_main_sec_kill),
        折扣(3, R.drawable.store_app_main_rebate),
        返券(4, R.drawable.store_app_main_return_coupon),
        返现(5, R.drawable.store_app_main_return_money),
        赠品(6, R.drawable.store_app_main_gifts),
        免费(7, R.drawable.store_app_main_sec_kill),
        积分(8, R.drawable.store_app_main_integral),
        直省(9, R.drawable.store_app_main_sec_kill),
        加价购(10, R.drawable.store_app_main_sec_kill);

        //优惠类型id
        private int TypeId;
        private int drawableResId;

        SalePromotionPic(int typeId, int drawableResId) {
            this.TypeId = typeId;
            this.drawableResId = drawableResId;
        }


        /**
         * Scans all constants in order and returns the first whose type id matches. It overloads
         * the enum's built-in valueOf(String), which looks up by constant name instead.
         */
        public static SalePromotionPic valueOf(int typeId) {
            SalePromotionPic[] salePromotionPics = values();
            for (SalePromotionPic salePromotionPic : salePromotionPics) {
                if (salePromotionPic.getTypeId() == typeId)
                    return salePromotionPic;

            }
            return null;
        }

        public int getDrawableResId() {
            return drawableResId;
        }

        public int getTypeId() {
            return TypeId;
        }

        public void setDrawableResId(int drawableResId) {
            this.drawableResId = drawableResId;
        }

        public void setTypeId(int typeId) {
            TypeId = typeId;
        }

    }

}
