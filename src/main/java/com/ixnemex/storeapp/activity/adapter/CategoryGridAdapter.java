/*
 * Fills a grid with category cells that show an icon and a name. Each cell's background color
 * comes from the category's check flag. Cell views are inflated once and cached in a
 * CategoryGridViewHolder stored as the view's tag. Every bind sets the background again, so a
 * recycled cell never keeps another category's highlight.
 */
package com.ixnemex.storeapp.activity.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.bean.CategoryBean;
import com.ixnemex.storeapp.utils.image.ImageLoader;

import java.util.List;

public class CategoryGridAdapter extends BaseAdapter {

    /**
     * Kept as the reference passed in; count, items and rows are all read from it directly.
     */
    private List<CategoryBean> categories;

    public CategoryGridAdapter(List<CategoryBean> categories) {
        this.categories = categories;
    }

    private View bindCategoryItem(final int position, View convertView, ViewGroup parent) {
        CategoryGridViewHolder categoryViewHolder;
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.category_grid_item, null);
            categoryViewHolder = new CategoryGridViewHolder();
            categoryViewHolder.rootLayout = (LinearLayout) convertView.findViewById(R.id.root_layout);
            categoryViewHolder.nameView = (TextView) convertView.findViewById(R.id.category_name);
            categoryViewHolder.iconView = (ImageView) convertView.findViewById(R.id.category_icon);
            convertView.setTag(categoryViewHolder);
        } else {
            categoryViewHolder = (CategoryGridViewHolder) convertView.getTag();
        }

        // Both branches set a color on purpose. A reused cell that was drawn as selected must be
        // reset to the normal color when its new category is not checked.
        if(categories.get(position).isCheck()){
            categoryViewHolder.rootLayout.setBackgroundColor(parent.getContext().getResources()
                    .getColor(R.color.selected_background));
        }else{
            categoryViewHolder.rootLayout.setBackgroundColor(parent.getContext().getResources()
                    .getColor(R.color.normal_background));
        }
        this.fillCategoryItem(categories.get(position), categoryViewHolder);
        return convertView;
    }

    private void fillCategoryItem(CategoryBean category, CategoryGridViewHolder categoryViewHolder) {
        // The icon is loaded through ImageLoader from the category's icon value.
        ImageLoader.display(category.getIcon(), categoryViewHolder.iconView);
        categoryViewHolder.nameView.setText(category.getName());
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        return this.bindCategoryItem(position, convertView, parent);
    }
}
