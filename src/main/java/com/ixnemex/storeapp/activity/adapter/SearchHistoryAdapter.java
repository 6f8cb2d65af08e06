/*
 * Shows search history as two kinds of row: ordinary entries, each with an icon and a tap handler,
 * and rows whose text is the clear-history label. getItemViewType decides the kind, and fillView
 * inflates or reuses the matching layout and holder. Only ordinary rows get a listener, which
 * reports their position to the history callback.
 */
package com.ixnemex.storeapp.activity.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.bean.SearchListBean;

import java.util.List;

public class SearchHistoryAdapter extends BaseAdapter
{
    /**
     * View type values returned by getItemViewType: the clear row is type 0 and every other row is
     * type 1.
     */
    private static final int     HISTORY_ITEM   = 1;
    private static final int     CLEAN_HISTORY_ = 0;
    private List<SearchListBean> items;
    /**
     * Package-visible so the item click listener can call it.
     */
    HistoryCallback              callback;

    public SearchHistoryAdapter(List<SearchListBean> items, HistoryCallback callback)
    {
        this.items = items;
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
        // Exactly one of the two holders ends up set, chosen by row type, and the binding at the
        // end checks which one.
        ClearHistoryHolder cleanHolder = null;
        HistoryItemHolder holder = null;
        // The type is read first because both the inflate path and the reuse path branch on it.
        int type = getItemViewType(position);
        if (convertView == null)
        {
            // 没有缓存View
            switch (type)
            {
                case CLEAN_HISTORY_:
                    cleanHolder = new ClearHistoryHolder();
                    convertView = View.inflate(parent.getContext(),
                        R.layout.search_history_item_clean,
                        null);
                    cleanHolder.title = (TextView) convertView.findViewById(R.id.history_text);
                    convertView.setTag(cleanHolder);
                    break;
                default:
                    holder = new HistoryItemHolder();
                    convertView = View.inflate(parent.getContext(), R.layout.search_history_item, null);
                    holder.layout = (LinearLayout) convertView.findViewById(R.id.history_layout);
                    holder.text = (TextView) convertView.findViewById(R.id.history_text);
                    holder.icon = (ImageView) convertView.findViewById(R.id.image);
                    convertView.setTag(holder);
                    break;
            }
        }
        else
        {
            //有缓存的View
            Object tag = convertView.getTag();
            // The type count is left at the adapter default, so recycled views are not kept apart
            // by kind and a view of the other layout can arrive here. In that case the instanceof
            // check inflates a new row instead of casting to the wrong holder.
            switch (type)
            {
                case CLEAN_HISTORY_:
                    if (tag instanceof ClearHistoryHolder)
                    {
                        cleanHolder = (ClearHistoryHolder) tag;
                    }
                    else
                    {
                        cleanHolder = new ClearHistoryHolder();
                        convertView = View.inflate(parent.getContext(),
                            R.layout.search_history_item_clean,
                            null);
                        cleanHolder.title = (TextView) convertView.findViewById(R.id.history_text);
                        convertView.setTag(cleanHolder);
                    }
                    break;
                default:
                    if (tag instanceof HistoryItemHolder)
                    {
                        holder = (HistoryItemHolder) tag;
                    }
                    else
                    {
                        holder = new HistoryItemHolder();
                        convertView = View.inflate(parent.getContext(), R.layout.search_history_item, null);
                        holder.layout = (LinearLayout) convertView.findViewById(R.id.history_layout);
                        holder.text = (TextView) convertView.findViewById(R.id.history_text);
                        holder.icon = (ImageView) convertView.findViewById(R.id.image);
                        convertView.setTag(holder);
                    }
                    break;
            }
        }

        if (cleanHolder != null)
        {
            // The clear row only gets its text; this adapter attaches no click listener to it.
            cleanHolder.title.setText(items.get(position).getDisplayText());
        }
        if (holder != null)
        {
            bindItem(items.get(position), holder, position);
        }
        return convertView;
    }

    private void bindItem(SearchListBean item, HistoryItemHolder holder, int position)
    {
        holder.text.setText(item.getDisplayText());
        // 区分本地搜索历史和网络搜索历史
        if (!item.isLocalHistory())
        {
            holder.icon.setImageResource(R.drawable.ic_shop_category);
        }
        else
        {
            holder.icon.setImageResource(R.drawable.ic_clock);
        }

        // A new listener on each bind keeps the reported position in step with the row the
        // recycled view now shows.
        holder.layout.setOnClickListener(new HistoryItemClickListener(this, position));
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public Object getItem(int position)
    {
        return items.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public int getItemViewType(int position)
    {
        // An exact comparison of the display text against the clear-history label gives type 0;
        // any other text, including one with extra spaces, gives type 1.
        if (items.get(position).getDisplayText().equals("清空历史记录"))
        {
            return CLEAN_HISTORY_;
        }
        else
        {
            return HISTORY_ITEM;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        return fillView(position, convertView, parent);
    }
}
