package com.ixnemex.storeapp.activity.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 分类视图缓存类
 *
 */
class CategoryGridViewHolder {

    /**
     * 分类图标
     */
    ImageView iconView;

    /**
     * 分类名称
     */
    TextView nameView;

    /**
     * 根视图
     */
    LinearLayout rootLayout;

}
