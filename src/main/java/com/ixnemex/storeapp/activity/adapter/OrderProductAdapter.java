/*
 * Lists the products of one order. A row layout is inflated only when the list offers no recycled
 * view, and its child views are kept in a holder stored as the view's tag. Each call then fills
 * that holder from the product at the requested position, so recycled rows show current data.
 */
package com.ixnemex.storeapp.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.bean.myorder.MyOrderDetailProductBean;
import com.ixnemex.storeapp.ctview.SquareImageView;
import com.ixnemex.storeapp.utils.NumberFormatUtil;
import com.ixnemex.storeapp.utils.image.ImageLoader;

import java.util.List;

public class OrderProductAdapter extends BaseAdapter {
    private List<MyOrderDetailProductBean> orders;

    public OrderProductAdapter(List<MyOrderDetailProductBean> orders, Context context) {
        this.orders = orders;
    }

    private View fillView(int position, View convertView, ViewGroup parent) {
        OrderProductHolder holder;
        // A recycled row already holds a matching holder in its tag, so the lookups by id run only
        // once per inflated row.
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.order_product_item,
                null);
            holder = new OrderProductHolder();
            holder.photo = (SquareImageView) convertView.findViewById(R.id.sequare_photo);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.count = (TextView) convertView.findViewById(R.id.count);
            holder.price = (TextView) convertView.findViewById(R.id.price);
            holder.spec = (TextView) convertView.findViewById(R.id.rule_value);
            holder.giftTag = (TextView) convertView.findViewById(R.id.gift_tag);
            convertView.setTag(holder);
        }
        else {
            holder = (OrderProductHolder) convertView.getTag();
        }
        bindProduct(orders.get(position), holder);
        return convertView;
    }

    private void bindProduct(MyOrderDetailProductBean product, OrderProductHolder holder) {
        ImageLoader.display(product.getPhoto(), holder.photo);
        holder.name.setText(product.getProductName());
        // The count follows a quantity label, and the price is the yuan sign plus the decimal
        // formatted by NumberFormatUtil.
        holder.count.setText("数量：" + product.getCount());
        holder.price.setText("￥" + NumberFormatUtil.formatDecimal(product.getProductPrice()));
        holder.spec.setText(product.getRuleValueName());
        // Both branches set visibility, so a recycled row that showed a gift tag loses it when
        // bound to a non-gift product.
        if (product.isIsGift()) {
            holder.giftTag.setVisibility(View.VISIBLE);
        }
        else {
            holder.giftTag.setVisibility(View.GONE);
        }
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return fillView(position, convertView, parent);
    }
}
