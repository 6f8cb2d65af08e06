/*
 * Shows a list of DeliveryBean items as rows displaying each bean's date in text1 of the
 * delovery_item layout. Rows are recycled: a ViewHolder stored as the view's tag saves a
 * findViewById on each reuse.
 */
package com.ixnemex.storeapp.activity.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.bean.myorder.DeliveryBean;

import java.util.List;

public class DeliveryListAdapter extends BaseAdapter {
	private List<DeliveryBean> dataList;
	
	public DeliveryListAdapter(List<DeliveryBean> dataList){
		// The list is kept as given, so later changes to it appear after notifyDataSetChanged.
		this.dataList = dataList;
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position serves as the id, so ids are not stable across changes to the list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return inflateRow(position, convertView, parent);
	}
	
	private View inflateRow(int position, View convertView,
			ViewGroup parent) {
		ViewHolder holder = null;
		// A new row is inflated only when there is no recycled view; otherwise the holder is taken
		// from the tag.
		if (convertView == null) {
			convertView = View.inflate(parent.getContext(), R.layout.delovery_item, null);

			holder = new ViewHolder();
			holder.dateText = (TextView) convertView.findViewById(android.R.id.text1);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		bindRow(dataList.get(position), holder);
		return convertView;
	}
	
	private void bindRow(DeliveryBean bean, ViewHolder holder) {
		holder.dateText.setText(bean.getDate());
	}

}
