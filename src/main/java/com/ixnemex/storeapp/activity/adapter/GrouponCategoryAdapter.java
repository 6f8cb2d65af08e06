/*
 * Shows each groupon category's name in one row. A row is inflated only when the list supplies no
 * recycled view; otherwise the holder stored in its tag is reused. Item ids are the positions.
 */
package com.ixnemex.storeapp.activity.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.bean.groupon.GrouponCategoryBean;

import java.util.List;

public class GrouponCategoryAdapter extends BaseAdapter{

	/**
	 * Kept by reference rather than copied; getCount and getView read it directly.
	 */
	private List<GrouponCategoryBean> categories;
	
	public GrouponCategoryAdapter(List<GrouponCategoryBean> categories) {
		super();
		this.categories = categories;
	}

	@SuppressLint("InflateParams")
	private View buildCategoryView(int position, View convertView, ViewGroup parent) {
		GrouponCategoryViewHolder viewHolder = null;
		// A null convertView means there is no row to reuse, so the layout is inflated and its
		// name view cached.
		if (convertView == null) {
			convertView = View.inflate(
					parent.getContext(),
					R.layout.item_groupon_category, null);
			viewHolder = new GrouponCategoryViewHolder();
			viewHolder.nameText = (TextView)convertView
					.findViewById(R.id.text_category_name);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (GrouponCategoryViewHolder) convertView.getTag();
		}
		bindCategoryView(categories.get(position), viewHolder, position);
		return convertView;
	}
	
	/**
	 * Setting the name on every bind overwrites whatever a recycled row showed.
	 */
	private void bindCategoryView(GrouponCategoryBean category, GrouponCategoryViewHolder holder,
			int position) {
		holder.nameText.setText(category.getName());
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return buildCategoryView(position, convertView, parent);
	}
	
}
