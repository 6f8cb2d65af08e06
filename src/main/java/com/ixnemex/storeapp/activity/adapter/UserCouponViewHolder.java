/*
 * Caches the views of one coupon row for UserCouponAdapter, which sets the card background and the
 * five text fields.
 */
package com.ixnemex.storeapp.activity.adapter;

import android.view.View;
import android.widget.TextView;

/**
 *
 * 优惠券记录视图缓存类
 *
 */
class UserCouponViewHolder {

    /**
     * Held as a plain View, since only its background resource is changed.
     */
    View background;

    /**
     * 优惠金额
     */
    TextView discountText;

    /**
     * 优惠券名称
     */
    TextView nameText;

    /**
     * 使用期限
     */
    TextView periodText;

    /**
     * 优惠码
     */
    TextView codeText;

    /**
     * 描述
     */
    TextView descriptionText;
}
