/*
 * Caches the description, score and time views of one score row.
 */
package com.ixnemex.storeapp.activity.adapter;

import android.widget.TextView;

class ScoreHolder {
    /**
     * 描述
     */
    TextView description;
    /**
     * 创建时间
     */
    TextView time;
    /**
     * 分数
     */
    TextView score;
}
