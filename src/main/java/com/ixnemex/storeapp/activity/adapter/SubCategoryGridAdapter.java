/*
 * Binds sub-category beans to grid cells using the sub_category_grid_item layout. Context, list
 * and layout go to the superclass, and a() returns a new SubCategoryViewHolder bound to this
 * adapter.
 */
package com.ixnemex.storeapp.activity.adapter;

import android.content.Context;

import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.bean.CategoryBean;

import java.util.List;

public class SubCategoryGridAdapter extends com.a.a.a.b<CategoryBean> {

    public SubCategoryGridAdapter(Context context, List<CategoryBean> objects) {
        super(context, objects, R.layout.sub_category_grid_item);
    }

    @Override
    protected com.a.a.a.c<CategoryBean> a() {
        return new SubCategoryViewHolder(this);
    }

}
