/*
 * Holds the icon and name views of one sub-category cell. The one-argument a() finds them in the
 * given view, and the three-argument a() writes a bean's name and loads its icon. The lookup must
 * therefore run before any binding.
 */
package com.ixnemex.storeapp.activity.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.bean.CategoryBean;
import com.ixnemex.storeapp.utils.image.ImageLoader;

/**
 * 二级分类适配器缓存类
 *
 */
class SubCategoryViewHolder implements com.a.a.a.c<CategoryBean> {

    private ImageView iconView;

    private TextView nameView;

    final SubCategoryGridAdapter adapter;

    SubCategoryViewHolder(SubCategoryGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void a(View parent) {
        iconView = (ImageView) parent.findViewById(R.id.category_icon);
        nameView = (TextView) parent.findViewById(R.id.category_name);
    }

    @Override
    public void a(int position, View convertView, CategoryBean bean) {
        // Concatenating with an empty string turns a null name into the text "null" instead of
        // passing null.
        nameView.setText(bean.getName() + "");
        ImageLoader.display(bean.getIcon(), iconView);
    }
}
