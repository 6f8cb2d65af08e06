package com.ixnemex.storeapp.activity.adapter;

import android.widget.TextView;

/**
 *
 * 余额列表视图缓存类
 *
 */
class BalanceViewHolder {

    /**
     * 时间
     */
    TextView timeText;

    /**
     * 金额
     */
    TextView amountText;

    /**
     * 余额描述
     */
    TextView descriptionText;


}
