/*
 * Shows a list of seckill beans as plain text rows in a RecyclerView, one row per entry in list
 * order. The adapter keeps the caller's list and one shared click listener; each bound row carries
 * its bean as the view tag, so that one listener can tell the rows apart.
 */
package com.ixnemex.storeapp.ac.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnemex.storeapp.bean.seckill.SecKillIndexBean;

import java.util.List;

/**
 * Seckill cards for a RecyclerView: each card shows the item's name and its end time. A click on a
 * card goes to the listener, when there is one.
 */
public class SecKillAdapter extends RecyclerView.Adapter<SecKillAdapter.Holder> {

	private final List<SecKillIndexBean> data;
	private final View.OnClickListener listener;

	public SecKillAdapter(List<SecKillIndexBean> data, View.OnClickListener listener) {
		this.data = data;
		this.listener = listener;
	}

	@Override
	public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Rows are built in code rather than inflated, so the Holder always wraps a bare TextView.
		TextView text = new TextView(parent.getContext());
		text.setPadding(16, 16, 16, 16);
		return new Holder(text);
	}

	@Override
	public void onBindViewHolder(Holder holder, int position) {
		SecKillIndexBean bean = data.get(position);
		holder.text.setText((bean.getName() == null ? "" : bean.getName()) + " " + bean.getEndTime());
		// The listener receives only the view, so it reads the clicked bean back with getTag.
		holder.text.setTag(bean);
		holder.text.setOnClickListener(listener);
	}

	@Override
	public int getItemCount() {
		return data.size();
	}

	static class Holder extends RecyclerView.ViewHolder {
		final TextView text;

		Holder(TextView itemView) {
			super(itemView);
			text = itemView;
		}
	}
}
