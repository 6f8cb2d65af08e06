/*
 * Shows a list of balance records, each row with a description, a formatted amount and a creation
 * time. getView hands each row to bindBalanceItem. That method inflates a row view once and keeps
 * its three text views in a BalanceViewHolder stored as the view's tag, so a recycled row skips
 * the lookups. fillBalanceRow then writes the record's values into those views.
 */
package com.ixnemex.storeapp.activity.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.bean.userinfo.UserBalanceBean;
import com.ixnemex.storeapp.utils.DateUtil;
import com.ixnemex.storeapp.utils.NumberFormatUtil;

import java.util.List;

/**
 * 余额适配器
 */
public class BalanceAdapter extends BaseAdapter {

    /**
     * Kept as the reference passed in, so getCount and getItem always follow the caller's list.
     */
    private List<UserBalanceBean> balances;

    public BalanceAdapter(List<UserBalanceBean> balances) {
        this.balances = balances;
    }

    private View bindBalanceItem(final int position, View convertView, ViewGroup parent) {
        BalanceViewHolder holder;
        // A null convertView means there is no recycled row, so the layout is inflated and its
        // views are cached. Otherwise the holder comes back from the tag.
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.balance_list_item, null);
            holder = new BalanceViewHolder();
            holder.timeText = (TextView) convertView.findViewById(R.id.time);
            holder.amountText = (TextView) convertView.findViewById(R.id.amount);
            holder.descriptionText = (TextView) convertView.findViewById(R.id.description);
            convertView.setTag(holder);
        } else {
            holder = (BalanceViewHolder) convertView.getTag();
        }
        fillBalanceRow(balances.get(position), holder, position);
        return convertView;
    }

    private void fillBalanceRow(UserBalanceBean balance, BalanceViewHolder holder,
                                final int position) {
        holder.descriptionText.setText(balance.getDescription());
        holder.amountText.setText(NumberFormatUtil.formatDecimal(balance.getAmount()));
        // The stored creation time string is parsed to a long and reformatted through DateUtil
        // rather than shown as received.
        long time = DateUtil.parseDateTime(balance.getCreateTime());
        holder.timeText.setText(DateUtil.formatDateTime(time));
    }

    @Override
    public int getCount() {
        return balances.size();
    }

    @Override
    public Object getItem(int position) {
        return balances.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        return this.bindBalanceItem(position, convertView, parent);
    }
}
