/*
 * Caches the views of one refund row, so a recycled row is bound without finding them again. The
 * container is the row area whose click reaches the refund callback.
 */
package com.ixnemex.storeapp.activity.adapter;

import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ixnemex.storeapp.ctview.SquareImageView;

class RefundHolder {
    /**
     * 产品图片
     */
    SquareImageView photo;
    /**
     * 产品名称
     */
    TextView name;
    /**
     * 产品数量
     */
    TextView count;
    /**
     * 产品价格
     */
    TextView price;
    /**
     * 产品spec
     */
    TextView spec;
    /**
     * checkbox
     */
    CheckBox checkBox;
    /**
     * divider
     */
    ViewGroup container;
}
