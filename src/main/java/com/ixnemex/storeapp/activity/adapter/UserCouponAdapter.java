/*
 * Shows a user's coupons as card rows with the discount, name, validity period, code and
 * description. The card background color depends on an adapter-wide style value. Row views are
 * inflated once and cached in a UserCouponViewHolder stored as the tag. setStyle only changes the
 * field, so rows already shown keep their color until they are bound again.
 */
package com.ixnemex.storeapp.activity.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.bean.userinfo.UserCouponBean;
import com.ixnemex.storeapp.utils.DateUtil;
import com.ixnemex.storeapp.utils.NumberFormatUtil;

import java.util.List;

public class UserCouponAdapter extends BaseAdapter {

    private List<UserCouponBean> coupons;

    /**
     * 1 selects the red card, 2 the blue, and any other value the green; the default is red.
     */
    private int style = 1;

    public UserCouponAdapter(List<UserCouponBean> coupons) {
        this.coupons = coupons;
    }

    private View bindCouponItem(final int position, View convertView, ViewGroup parent) {
        UserCouponViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.usercoupon_list_item, null);
            holder = new UserCouponViewHolder();
            holder.background = convertView.findViewById(R.id.item_background);
            holder.discountText = (TextView) convertView.findViewById(R.id.discount);
            holder.nameText = (TextView) convertView.findViewById(R.id.name);
            holder.periodText = (TextView) convertView.findViewById(R.id.period);
            holder.codeText = (TextView) convertView.findViewById(R.id.code);
            holder.descriptionText = (TextView) convertView.findViewById(R.id.description);
            convertView.setTag(holder);
        } else {
            holder = (UserCouponViewHolder) convertView.getTag();
        }
        fillCouponRow(coupons.get(position), holder);
        return convertView;
    }

    private void fillCouponRow(UserCouponBean coupon, UserCouponViewHolder holder) {
        // The background is set on every bind, so a recycled row always takes the current style.
        if (style == 1) {
            holder.background.setBackgroundResource(R.drawable.ic_card_background_red);
        } else if (style == 2) {
            holder.background.setBackgroundResource(R.drawable.ic_card_background_blue);
        } else {
            holder.background.setBackgroundResource(R.drawable.ic_card_background_green);
        }
        // Both times are parsed to longs and formatted as dates. Dashes in each formatted date
        // become dots, and the two dates are joined with " - ".
        long beginTime = DateUtil.parseDateTime(coupon.getBeginTime());
        long endTime = DateUtil.parseDateTime(coupon.getEndTime());
        holder.periodText.setText(DateUtil.formatDate(beginTime).replace("-", ".")
                + " - " + DateUtil.formatDate(endTime).replace("-", "."));
        // The discount is shown through NumberFormatUtil's integer format.
        holder.discountText.setText(NumberFormatUtil.formatInteger(coupon.getDiscount()));
        // Concatenation makes the code a string whatever its type, and a null code shows as
        // "null".
        holder.codeText.setText(coupon.getCouponCode() + "");
        holder.nameText.setText(coupon.getName());
        holder.descriptionText.setText(coupon.getDescription());
    }

    /**
     * Does not call notifyDataSetChanged, so the caller has to refresh for visible rows to change.
     */
    public void setStyle(int style) {
        this.style = style;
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        return this.bindCouponItem(position, convertView, parent);
    }
}
