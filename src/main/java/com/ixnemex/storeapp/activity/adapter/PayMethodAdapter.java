/*
 * Lists an array of PayMethod values in a single-text row, showing each method's name. Rows
 * recycle through a PayMethodHolder kept in the view tag, and getItem returns the PayMethod at
 * that index.
 */
package com.ixnemex.storeapp.activity.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.common.PayMethod;

public class PayMethodAdapter extends BaseAdapter {

	private PayMethod[] methods;

	public PayMethodAdapter(PayMethod[] methods) {
		this.methods = methods;
		PayMethod.values();
	}

	private View getMethodView(int position, View convertView, ViewGroup parent) {

		PayMethodHolder holder;
		if (convertView == null) {
			// The simple text-only layout exposes its label as android.R.id.text1.
			convertView = View.inflate(parent.getContext(),
					R.layout.listitem_simple_textonly, null);
			holder = new PayMethodHolder();
			holder.nameText = (TextView) convertView
					.findViewById(android.R.id.text1);
			convertView.setTag(holder);
		} else {
			holder = (PayMethodHolder) convertView.getTag();
		}

		PayMethod paymethod = methods[position];

		bindMethod(paymethod, holder);
		return convertView;
	}

	private void bindMethod(PayMethod paymethod, PayMethodHolder holder) {
		holder.nameText.setText(paymethod.getName());
	}

	@Override
	public int getCount() {
		// The count and every position follow the array exactly as it was passed to the
		// constructor.
		return methods.length;
	}

	@Override
	public Object getItem(int position) {
		return methods[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getMethodView(position, convertView, parent);
	}

}
