/*
 * Feeds a list of AddressBean entries to an Android list, one row per address. getView inflates
 * the select-address row layout only when no recycled view is passed in. bindAddress then looks up
 * that row's text views and fills them from the bean at that position. The adapter keeps the
 * caller's list reference rather than a copy, so edits to that list appear after
 * notifyDataSetChanged.
 */
package com.ixnemex.storeapp.activity.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.bean.AddressBean;

import java.util.List;

public class AddressAdapter extends BaseAdapter {

	/**
	 * The list is supplied by the caller, and every position indexes straight into it.
	 */
	private List<AddressBean> addresses;

	public AddressAdapter(List<AddressBean> addresses) {
		this.addresses = addresses;
	}

	private View getAddressView(int position, View convertView,
			ViewGroup parent) {
		// A recycled convertView is reused. Inflating with attachToRoot false lets the parent
		// supply layout params without the row being added to it twice.
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater
					.from(parent.getContext());
			convertView = inflater.inflate(R.layout.listitem_select_address,
					parent, false);
		}
		AddressBean address = addresses.get(position);
		bindAddress(address, convertView);
		return convertView;
	}

	/**
	 * No holder caches the views, so findViewById runs for all five text views on every bind.
	 */
	private void bindAddress(AddressBean address, View convertView) {

		TextView tipDefaultText = (TextView) convertView
				.findViewById(R.id.tipDefaultText);
		TextView reciverNameText = (TextView) convertView
				.findViewById(R.id.reciverNameText);
		TextView addressText = (TextView) convertView
				.findViewById(R.id.addressText);
		TextView mobileText = (TextView) convertView
				.findViewById(R.id.mobileText);
		TextView addressName = (TextView) convertView
				.findViewById(R.id.addressName);

		// GONE rather than INVISIBLE, so rows that aren't the default don't reserve space for the
		// marker.
		if (address.isIsDefault()) {
			tipDefaultText.setVisibility(View.VISIBLE);
		} else {
			tipDefaultText.setVisibility(View.GONE);
		}

		reciverNameText.setText(address.getReciverName());
		addressText.setText(address.getAddress());
		mobileText.setText(address.getMobile());
		// The region line joins province, city and district with single spaces. A null part prints
		// as "null".
		addressName.setText(address.getProvince() + " " + address.getCity()
				+ " " + address.getDistrict());
	}

	@Override
	public int getCount() {
		return addresses.size();
	}

	@Override
	public Object getItem(int position) {
		return addresses.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position, so ids change when the list shifts.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getAddressView(position, convertView, parent);
	}

}
