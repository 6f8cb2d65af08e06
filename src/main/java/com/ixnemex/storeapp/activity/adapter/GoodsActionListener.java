/*
 * Callback the goods adapters' buy buttons fire, carrying the row photo, the pressed view and the
 * goods.
 */
package com.ixnemex.storeapp.activity.adapter;

import android.view.View;
import android.widget.ImageView;

import com.ixnemex.storeapp.bean.GoodsBean;

public interface GoodsActionListener{
    void onGoodsClick(ImageView clickView,View targetView,GoodsBean goods);
}
