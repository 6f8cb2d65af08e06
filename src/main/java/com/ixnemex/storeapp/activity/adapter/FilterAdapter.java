/*
 * Lists product filters, each showing its specification name and the currently chosen value. One
 * row can be marked as selected through setSelectedIndex. Rows are recycled through
 * FilterViewHolder, and bindFilter resets every visual state on each bind so reused rows don't
 * carry the old state.
 */
package com.ixnemex.storeapp.activity.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.bean.FilterBean;
import com.ixnemex.storeapp.bean.FilterValueBean;

import java.util.List;

/**
 * 商品过滤器列表
 * */
public class FilterAdapter extends BaseAdapter {
	private List<FilterBean> filters;
	
	public FilterAdapter(List<FilterBean> filters) {
		super();
		this.filters = filters;
	}
	
	@SuppressLint("InflateParams")
	private View getFilterView(int position, View convertView,
			ViewGroup parent) {
		FilterViewHolder holder;
		if(convertView == null) {
			convertView = View.inflate(parent.getContext(), R.layout.filter_item, null);
			holder = new FilterViewHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.filter_text_title);
			holder.valueView = (TextView) convertView.findViewById(R.id.filter_text_value);
			holder.indicatorView = (ImageView) convertView.findViewById(R.id.filter_img_right);
			convertView.setTag(holder);
		} else {
			holder = (FilterViewHolder) convertView.getTag();
		}
		FilterBean filter = filters.get(position);
		bindFilter(convertView, filter, holder, position);
		return convertView;
	}
	
	/**
	 * 绑定列表项数据
	 * */
	private void bindFilter(View convertView, FilterBean filter, FilterViewHolder holder, int position) {
		// Both branches set the background and indicator, because a recycled row may have been the
		// selected one. The selected row gets the highlight drawable and hides its right
		// indicator. Other rows are transparent with the indicator visible.
		if(selectedIndex == position) {
			convertView.setBackgroundResource(R.drawable.item_selected);
			holder.indicatorView.setVisibility(View.INVISIBLE);
		} else {
			convertView.setBackgroundColor(Color.TRANSPARENT);
			holder.indicatorView.setVisibility(View.VISIBLE);
		}
		holder.nameView.setText(filter.getSpecificationName());
		
		// With no value chosen the value text is cleared; otherwise a recycled row would show
		// another filter's value.
		FilterValueBean value = filter.getCurrentSelected();
		if(value != null) {
			holder.valueView.setText(value.getSpecificationValue());
		} else {
			holder.valueView.setText("");
		}
	}
	
	/**
	 * -1 marks no row selected, since positions start at 0.
	 */
	private int selectedIndex = -1;
	/**
	 * The list is not redrawn by this method. The new highlight appears on the next bind, such as
	 * after notifyDataSetChanged.
	 */
	public void setSelectedIndex(int pos) {
		this.selectedIndex = pos;
	}
	
	@Override
	public int getCount() {
		return filters.size();
	}

	@Override
	public Object getItem(int position) {
		return filters.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getFilterView(position, convertView, parent);
	}

}
