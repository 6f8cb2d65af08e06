/*
 * Fills a list view with one region name per row from the caller's AddressCompanyEntity list. Row
 * views are recycled, so getView inflates only when no old row is offered; otherwise it just
 * resets the name.
 */
package com.ixnemex.storeapp.activity.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.db.entity.AddressCompanyEntity;

import java.util.List;

/**
 * List adapter for the store regions (one name per row). It keeps the given list itself, so
 * changes to it show after notifyDataSetChanged.
 */
public class AddressCompanyAdapter extends BaseAdapter {

	private List<AddressCompanyEntity> areas;

	public AddressCompanyAdapter(List<AddressCompanyEntity> areas) {
		this.areas = areas;
	}

	@Override
	public int getCount() {
		return areas.size();
	}

	@Override
	public Object getItem(int position) {
		return areas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the row id, so ids do not stay stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.address_company_item,
					parent, false);
		}
		// Looked up on every bind, because no view holder is kept.
		TextView nameText = (TextView) convertView.findViewById(R.id.area_name);
		nameText.setText(areas.get(position).getName());
		return convertView;
	}
}
