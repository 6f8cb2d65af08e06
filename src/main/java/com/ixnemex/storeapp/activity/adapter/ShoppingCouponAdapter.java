/*
 * Lists coupons by name only, each row a single text view. The view is cached in a
 * ShoppingCouponViewHolder stored as the row's tag, so recycled rows skip the lookup. The list is
 * kept as the reference passed in, and count and items read it directly.
 */
package com.ixnemex.storeapp.activity.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.bean.shoppingcar.CouponBean;

import java.util.List;

public class ShoppingCouponAdapter extends BaseAdapter {

    private List<CouponBean> coupons;

    public ShoppingCouponAdapter(List<CouponBean> coupons) {
        this.coupons = coupons;
    }

    private View bindCouponItem(final int position, View convertView, ViewGroup parent) {
        ShoppingCouponViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.shopping_coupon_list_item, null);
            holder = new ShoppingCouponViewHolder();
            // The row layout must contain a view with the platform id text1, because that is the
            // only view looked up.
            holder.nameText = (TextView) convertView.findViewById(android.R.id.text1);
            convertView.setTag(holder);
        } else {
            holder = (ShoppingCouponViewHolder) convertView.getTag();
        }
        fillCouponName(coupons.get(position), holder);
        return convertView;
    }

    private void fillCouponName(CouponBean coupon, ShoppingCouponViewHolder holder) {
        // The coupon name is set as is.
        holder.nameText.setText(coupon.getName());
    }

    @Override
    public int getCount() {
        return coupons.size();
    }

    @Override
    public Object getItem(int position) {
        return coupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        return this.bindCouponItem(position, convertView, parent);
    }
}
