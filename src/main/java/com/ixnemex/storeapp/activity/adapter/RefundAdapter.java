/*
 * Shows the items of a refund request, each with a check box, and recycles rows through a holder
 * kept in the view's tag. Each bind attaches fresh click listeners, carrying the current position,
 * to the check box and to the row area. Both kinds of click go to the callback given to the
 * constructor, which owns all reaction to them, including any update of the items' checked state.
 */
package com.ixnemex.storeapp.activity.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.bean.myorder.RefundmentItemBean;
import com.ixnemex.storeapp.ctview.SquareImageView;
import com.ixnemex.storeapp.utils.NumberFormatUtil;
import com.ixnemex.storeapp.utils.image.ImageLoader;

import java.util.List;

/**
 * @description 退款商品列表
 */
public class RefundAdapter extends BaseAdapter
{
    private List<RefundmentItemBean> refundItems;
    /**
     * Package-visible so the click listener classes can reach it.
     */
    RefundCallback callback;

    public RefundAdapter(List<RefundmentItemBean> items, RefundCallback callback)
    {
        this.refundItems = items;
        this.callback = callback;
    }

    /**
     * 生成一行数据
     * 
     * @param position 行位置
     * @param convertView 缓存行数据
     * @param parent parent类
     * @return 可显示的数据行View
     */
    private View fillView(int position, View convertView, ViewGroup parent)
    {
        RefundHolder holder;
        if (convertView == null)
        {
            convertView = View.inflate(parent.getContext(), R.layout.refund_item, null);
            holder = new RefundHolder();
            holder.photo = (SquareImageView) convertView.findViewById(R.id.sequare_photo);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.spec = (TextView) convertView.findViewById(R.id.rule_value);
            holder.count = (TextView) convertView.findViewById(R.id.count);
            holder.price = (TextView) convertView.findViewById(R.id.price);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.refund_checkbox);
            holder.container = (ViewGroup) convertView.findViewById(R.id.divider);
            convertView.setTag(holder);
        }
        else
        {
            holder = (RefundHolder) convertView.getTag();
        }
        bindItem(refundItems.get(position), holder, position);
        return convertView;
    }

    private void bindItem(RefundmentItemBean item, RefundHolder holder, int position)
    {
        ImageLoader.display(item.getPhoto(), holder.photo);
        holder.name.setText(item.getProductName());

        // A refund count below one falls back to the shopping count: refund 0 with shopping 3
        // shows 3, and refund 2 shows 2. The empty-string prefix makes the int into text, so
        // setText does not take it as a resource id.
        if (item.getRefundMentCount() < 1)
        {
            holder.count.setText("" + item.getShoppingCount());
        }
        else
        {
            holder.count.setText("" + item.getRefundMentCount());
        }
        holder.price.setText("￥" + NumberFormatUtil.formatDecimal(item.getPrice()));
        holder.spec.setText(item.getRuleValueName());
        // The box only mirrors the item's flag; nothing here writes a change back to the item.
        holder.checkBox.setChecked(item.isChecked());

        // 点击事件
        holder.checkBox.setOnClickListener(new RefundCheckClickListener(this, position));
        // Listeners are replaced on every bind, so a recycled row reports its new position rather
        // than the one it was first built for.
        holder.container.setOnClickListener(new RefundItemClickListener(this, position));
    }

    @Override
    public int getCount()
    {
        return refundItems.size();
    }

    @Override
    public Object getItem(int position)
    {
        return refundItems.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        return fillView(position, convertView, parent);
    }
}
