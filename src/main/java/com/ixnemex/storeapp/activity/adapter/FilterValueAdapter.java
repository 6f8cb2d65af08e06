/*
 * Lists the possible values of one filter and colors the currently selected value red and all
 * others black. Items, count and selection are all read live from the FilterBean on each call.
 * Changing the bean's values or selection therefore shows on the next redraw.
 */
package com.ixnemex.storeapp.activity.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.bean.FilterBean;
import com.ixnemex.storeapp.bean.FilterValueBean;

/**
 * 商品过滤器值列表
 * */
public class FilterValueAdapter extends BaseAdapter {

	private FilterBean filter;
	
	public FilterValueAdapter(FilterBean filter) {
		super();
		this.filter = filter;
	}
	
	@SuppressLint("InflateParams")
	private View getValueView(int position, View convertView, ViewGroup parent) {
		FilterValueViewHolder holder;
		// The single TextView is cached in the row tag, so recycled rows skip findViewById.
		if(convertView == null) {
			convertView = View.inflate(parent.getContext(), R.layout.filter_value_item, null);
			holder = new FilterValueViewHolder();
			holder.valueView = (TextView) convertView.findViewById(R.id.filter_value);
			convertView.setTag(holder);
		} else {
			holder = (FilterValueViewHolder) convertView.getTag();
		}
		FilterValueBean value = filter.getVaules().get(position);
		bindValue(convertView, value, holder, position);
		return convertView;
	}
	
	/**
	 * 绑定值项数据
	 * */
	private void bindValue(View convertView, FilterValueBean value, FilterValueViewHolder holder, int position) {
		// The same list entry as value is looked up again by position. It is compared by reference
		// with the filter's current selection.
		FilterValueBean item = filter.getVaules().get(position);
		FilterValueBean currentSelected = filter.getCurrentSelected();
		// Every path sets a color, so a recycled row that was red is reset to black when it is not
		// the selection.
		if(currentSelected != null) {
			if(currentSelected == item) {
				holder.valueView.setTextColor(Color.RED);
			} else {
				holder.valueView.setTextColor(Color.BLACK);
			}
		} else {
			holder.valueView.setTextColor(Color.BLACK);
		}
		holder.valueView.setText(value.getSpecificationValue());
	}
	
	/**
	 * Gives callers the filter whose values are listed, for example to update its selection after
	 * a click.
	 */
	public FilterBean getFilter() {
		return filter;
	}

	@Override
	public int getCount() {
		// The count follows the bean's value list, so its size must match the positions requested
		// by getView.
		return filter.getVaules().size();
	}

	@Override
	public Object getItem(int position) {
		return filter.getVaules().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getValueView(position, convertView, parent);
	}

}
