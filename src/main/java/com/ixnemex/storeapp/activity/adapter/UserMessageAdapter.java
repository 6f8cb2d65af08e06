/*
 * Shows the user's messages, each with a title, date, read icon and a two-line preview that a tap
 * expands. The expand and read flags live on each UserMessage, so bindMessage redraws a recycled
 * row from them. onItemClick both flips those flags and updates the tapped row's views directly.
 * The first tap on an unread message also sends a mark-as-read request, and messages of type 2
 * with a product id show a link to that product.
 */
package com.ixnemex.storeapp.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.bean.userinfo.UserMessage;
import com.ixnemex.storeapp.utils.DateUtil;
import com.ixnemex.storeapp.utils.soap.SoapLauncher;
import com.ixnemex.storeapp.utils.soap.SoapRequestTask;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserMessageAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

    private List<UserMessage> messages;
    /**
     * Package-visible so that OpenProductListener can start activities from it.
     */
    Context context;

    public UserMessageAdapter(List<UserMessage> _messages, Context _context) {
        messages = _messages;
        context = _context;
    }

    /**
     * Inflates a row and caches its views in a MessageViewHolder only when no view can be
     * recycled; either way the row is then bound to the message at position.
     */
    private View bindItemView(int position, View convertView, ViewGroup parent) {
        View v;
        MessageViewHolder viewHolder;
        if (convertView == null) {
            v = View.inflate(parent.getContext(), R.layout.list_item_user_message, null);

            viewHolder = new MessageViewHolder();

            viewHolder.contentView = (TextView)v.findViewById(R.id.text_message_content_detail);
            viewHolder.titleView = (TextView)v.findViewById(R.id.text_message_title);
            viewHolder.timeView = (TextView)v.findViewById(R.id.text_message_time);
            viewHolder.statusIcon = (ImageView)v.findViewById(R.id.img_read_status);
            viewHolder.expandIcon = (ImageView)v.findViewById(R.id.img_expand_indicator);
            viewHolder.expandText = (TextView)v.findViewById(R.id.text_expand_indicator);
            viewHolder.productLayout = (LinearLayout) v.findViewById(R.id.product_layout);

            v.setTag(viewHolder);
        } else {
            v = convertView;
            viewHolder = (MessageViewHolder)v.getTag();
        }

        UserMessage message = messages.get(position);
        bindMessage(message, viewHolder, position);

        return v;
    }

    /**
     * Sends only the message id; no callback is passed to the task here.
     */
    private void markMessageRead(long messageId) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("id", messageId);
        SoapLauncher.launch("UserMessagesUpdateIsRead", new SoapRequestTask(), params);
    }

    /**
     * Reads the expand and read flags from the message rather than the view, so a recycled row
     * never keeps another message's state.
     */
    private void bindMessage(UserMessage message, MessageViewHolder viewHolder, int position) {
        viewHolder.contentView.setText(message.getMessage());

        viewHolder.titleView.setText(message.getTitle());

        long dateTime = DateUtil.parseDateTime(message.getCreateTime());

        viewHolder.timeView.setText(DateUtil.formatDate(dateTime));

        if (message.isExpand()) {
            viewHolder.contentView.setMaxLines(Integer.MAX_VALUE);
            viewHolder.expandIcon.setImageResource(R.drawable.icon_shouqi);
            viewHolder.expandText.setText("收起");
        } else {
            viewHolder.contentView.setMaxLines(2);
            viewHolder.expandIcon.setImageResource(R.drawable.icon_zhankai);
            viewHolder.expandText.setText("查看详情");
        }

        if (message.isIsRead()) {
            viewHolder.statusIcon.setImageResource(R.drawable.icon_messages_yidu);
        } else {
            viewHolder.statusIcon.setImageResource(R.drawable.icon_weidu);
        }

        // Both conditions must hold, so a type 2 message with product id 0 hides the link; the
        // GONE branch hides a link that a recycled row may still show.
        if (message.getType() == 2 && message.getProductID() != 0) {
            viewHolder.productLayout.setVisibility(View.VISIBLE);
            viewHolder.productLayout.setOnClickListener(new OpenProductListener(this, message.getProductID()));
        } else {
            viewHolder.productLayout.setVisibility(View.GONE);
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindItemView(position, convertView, parent);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Looks the views up on the tapped row itself rather than through its holder, and changes
        // them in place without notifyDataSetChanged.
        TextView messageContent = (TextView)view.findViewById(R.id.text_message_content_detail);
        ImageView readStatus = (ImageView)view.findViewById(R.id.img_read_status);
        ImageView expandIndicator = (ImageView)view.findViewById(R.id.img_expand_indicator);
        TextView expandText = (TextView)view.findViewById(R.id.text_expand_indicator);
        RelativeLayout detailLayout = (RelativeLayout)view.findViewById(R.id.layout_expanda_detail);

        // the list has a header row, so positions are shifted by one
        UserMessage message = messages.get(position - 1);
        // Sets the local flag and icon at once and sends the request; a later tap skips this,
        // since the flag is already true.
        if (!message.isIsRead()) {
            message.setIsRead(true);

            markMessageRead(message.getId());

            readStatus.setImageResource(R.drawable.icon_messages_yidu);
        }

        // Toggles the message: an expanded one collapses to two lines and a collapsed one shows
        // all lines, with the message flag flipped to match for the next bind.
        if (message.isExpand()) {
            messageContent.setMaxLines(2);
            message.setExpand(false);
            expandIndicator.setImageResource(R.drawable.icon_zhankai);
            expandText.setText("查看详情");
            detailLayout.setVisibility(View.VISIBLE);
        } else {
            messageContent.setMaxLines(Integer.MAX_VALUE);
            message.setExpand(true);
            expandIndicator.setImageResource(R.drawable.icon_shouqi);
            expandText.setText("收起");
            detailLayout.setVisibility(View.GONE);
        }
    }
}
