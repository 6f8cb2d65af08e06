/*
 * Shows an order's tracking messages, one row per OrderTrackMsgBean, each with its message text
 * and a formatted time. Rows are recycled through an OrderTrackHolder kept in the view tag.
 * bindTrack picks the icon and connector line by position: the first message gets the success icon
 * and a hidden line.
 */
package com.ixnemex.storeapp.activity.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.bean.myorder.OrderTrackMsgBean;
import com.ixnemex.storeapp.utils.DateUtil;

import java.util.List;

public class OrderTrackAdapter extends BaseAdapter {

	private List<OrderTrackMsgBean> messages;

	public OrderTrackAdapter(List<OrderTrackMsgBean> messages) {
		this.messages = messages;
	}

	private View getTrackView(int position, View convertView, ViewGroup parent) {
		OrderTrackHolder holder;
		if (convertView == null) {
			// Inflated without a parent view, so the list applies its own layout params to the
			// row.
			convertView = View
					.inflate(parent.getContext(), R.layout.listitem_order_track,
							null);
			holder = new OrderTrackHolder();
			holder.messageText = (TextView) convertView
					.findViewById(R.id.messageText);
			holder.timeText = (TextView) convertView
					.findViewById(R.id.timeText);
			holder.iconView = (ImageView) convertView
					.findViewById(R.id.iconView);
			holder.lineView = (ImageView) convertView
					.findViewById(R.id.backbaseline);
			convertView.setTag(holder);
		} else {
			holder = (OrderTrackHolder) convertView.getTag();
		}

		OrderTrackMsgBean msg = messages.get(position);
		bindTrack(msg, holder, position);

		return convertView;
	}

	private void bindTrack(OrderTrackMsgBean msg, OrderTrackHolder holder,
			int position) {
		holder.messageText.setText(msg.getMessage());
		// The date string is parsed to a millisecond time, then formatted again for display.
		long time = DateUtil.parseDateTime(msg.getDateTime());
		holder.timeText.setText(DateUtil.formatDateTime(time));
		// Position 0 gets the success icon and an INVISIBLE line that still keeps its space. Every
		// later row shows the line with the default icon. Both branches set both views, so a
		// recycled row never keeps the other state.
		if (position == 0) {
			holder.lineView.setVisibility(View.INVISIBLE);
			holder.iconView.setImageResource(R.drawable.order_track_success);
		} else {
			holder.lineView.setVisibility(View.VISIBLE);
			holder.iconView.setImageResource(R.drawable.order_track_default);
		}
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is the position, not a value taken from the message.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getTrackView(position, convertView, parent);
	}

}
