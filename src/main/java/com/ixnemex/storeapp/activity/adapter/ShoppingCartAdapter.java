/*
 * Renders shopping cart entries, each either a single product or a package, with count, discount,
 * total and a nested product list. Rows are recycled through a holder in the view's tag. Binding
 * computes the money lines from the entry's package price and per-unit discount. It also gives the
 * nested list a new product adapter, which receives the activity passed to the constructor.
 */
package com.ixnemex.storeapp.activity.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.activity.BaseActivity;
import com.ixnemex.storeapp.common.shoppingcar.ShoppingItemBean;
import com.ixnemex.storeapp.common.shoppingcar.ShoppingItemProduct;
import com.ixnemex.storeapp.common.shoppingcar.ShoppingItemProductAdapter;
import com.ixnemex.storeapp.utils.NumberFormatUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 购物车列表
 */
public class ShoppingCartAdapter extends BaseAdapter
{
    private List<ShoppingItemBean> items;
    private boolean                selectable;    // 商品是否可点击
    private BaseActivity           listener;       // 点击时间支持

    /**
     * @param selectable 商品是否可点击
     */
    public ShoppingCartAdapter(List<ShoppingItemBean> items, BaseActivity act, boolean selectable)
    {
        this.items = items;
        this.selectable = selectable;
        this.listener = act;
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
        ShoppingCartHolder holder;
        if (convertView == null)
        {
            convertView = View.inflate(parent.getContext(), R.layout.shopping_cart_item, null);
            holder = new ShoppingCartHolder();
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.divider = convertView.findViewById(R.id.divider);
            holder.count = (TextView) convertView.findViewById(R.id.count);
            holder.totalPrice = (TextView) convertView.findViewById(R.id.total_price);
            holder.discountRow = convertView.findViewById(R.id.discount_row);
            holder.productList = (ListView) convertView.findViewById(R.id.product_list);
            holder.discountTotal = (TextView) convertView.findViewById(R.id.discount_price);
            holder.hiddenLabel = (TextView) convertView.findViewById(R.id.hidden_label);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ShoppingCartHolder) convertView.getTag();
        }
        bindItem(items.get(position), holder);
        return convertView;
    }

    /**
     * 填充item
     * @param item 数据
     * @param holder 需要填充的item
     */
    private void bindItem(ShoppingItemBean item, ShoppingCartHolder holder)
    {
        // The label and check box are hidden on every bind, so no row of this adapter shows them.
        holder.hiddenLabel.setVisibility(View.GONE);
        holder.checkBox.setVisibility(View.GONE);
        int count = item.getShoppingCount();
        holder.count.setBackgroundColor(Color.TRANSPARENT);
        // The empty-string prefix makes the count into text; an int passed to setText would be
        // read as a resource id.
        holder.count.setText("" + count);
        // A package id of zero marks a single product, and any other value a package.
        if (item.getPackageId() == 0)
        {
            holder.title.setText("单品");
        }
        else
        {
            holder.title.setText("套餐");
        }
        double discount = item.getDiscount();// 折扣

        // The discount row shows only for a nonzero discount, though its amount is filled in
        // either way.
        if (discount == 0)
        {
            holder.discountRow.setVisibility(View.GONE);
        }
        else
        {
            holder.discountRow.setVisibility(View.VISIBLE);
        }

        holder.discountTotal.setText("￥" + NumberFormatUtil.formatDecimal(discount * count));
        // Both amounts scale by count: price 100, discount 10 and count 3 give a discount of 30
        // and a total of (100 - 10) * 3 = 270.
        holder.totalPrice.setText("￥" + NumberFormatUtil.formatDecimal((item.getPackagePrice() - discount) * count));

        List<ShoppingItemProduct> products = item.getProducts();
        // A missing product list becomes an empty one, so the nested adapter always has a list.
        if (products == null)
        {
            products = new ArrayList<ShoppingItemProduct>();
        }
        // A new nested adapter on each bind replaces the one a recycled row held for its previous
        // entry.
        ShoppingItemProductAdapter pAdapter = new ShoppingItemProductAdapter(listener, products);
        holder.productList.setAdapter(pAdapter);
        // Item clicks on the nested list are enabled only in selectable mode. The mode is fixed
        // for the adapter, so every recycled row is set up the same way.
        if (selectable)
        {
            holder.productList.setOnItemClickListener(pAdapter);
        }
        pAdapter.notifyDataSetChanged();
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
    public View getView(int position, View convertView, ViewGroup parent)
    {
        return fillView(position, convertView, parent);
    }
}
