/*
 * Fills the order list, where each row shows an order's number, total, creation time, status icon
 * and product gallery. Each button gets a listener object holding the adapter, the order and the
 * row position. Those listeners reach back into this adapter's package fields: the activity, the
 * shared confirm dialog, the orders list and selectedPayMethod. Reply callbacks change the orders
 * list and then call notifyDataSetChanged. Which buttons show depends on the order status, through
 * the status lists below.
 */
package com.ixnemex.storeapp.activity.adapter;

import android.app.AlertDialog;
import android.content.Intent;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.meetme.android.horizontallistview.HorizontalListView;
import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.activity.main.myorder.MyOrderActivity;
import com.ixnemex.storeapp.activity.main.myorder.MyOrderDetailActivity;
import com.ixnemex.storeapp.activity.main.myorder.MyOrderHistoryFragment;
import com.ixnemex.storeapp.bean.myorder.MyOrderBean;
import com.ixnemex.storeapp.bean.myorder.MyorderProductImageBean;
import com.ixnemex.storeapp.common.PayMethod;
import com.ixnemex.storeapp.dialog.ConfirmDialog;
import com.ixnemex.storeapp.utils.DateUtil;
import com.ixnemex.storeapp.utils.JsonUtil;
import com.ixnemex.storeapp.utils.NumberFormatUtil;
import com.ixnemex.storeapp.utils.soap.HttpsSoapTask;
import com.ixnemex.storeapp.utils.soap.SoapLauncher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyOrderAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    /**
     * Orders with these statuses show the track row with a delete handler; orders with any other
     * status get a handler that only explains the order cannot be deleted.
     */
    private static List<Integer> cancelableStatuses = new ArrayList<Integer>();
    static {
        cancelableStatuses.add(5);
        cancelableStatuses.add(6);
        cancelableStatuses.add(7);
        cancelableStatuses.add(8);
        cancelableStatuses.add(9);
        cancelableStatuses.add(12);
        cancelableStatuses.add(13);
        cancelableStatuses.add(14);
    }

    /**
     * Statuses 0 to 3 make the footer and divider rows visible, and the divider row carries the
     * cancel handler.
     */
    private static List<Integer> payableStatuses = new ArrayList<Integer>();
    static {
        payableStatuses.add(0);
        payableStatuses.add(1);
        payableStatuses.add(2);
        payableStatuses.add(3);
    }

    /**
     * Maps statuses 0 to 14 to icons; SparseArray.get returns null for any other status, and
     * bindOrder then clears the thumbnail.
     */
    private static SparseArray<Integer> statusIconMap = new SparseArray<Integer>();

    static {
        statusIconMap.put(0, R.drawable.order_status_yifukuan);
        statusIconMap.put(1, R.drawable.order_status_dengludijian);
        statusIconMap.put(2, R.drawable.order_status_popup);
        statusIconMap.put(3, R.drawable.order_status_hongbao);
        statusIconMap.put(4, R.drawable.order_status_tianjiadizhixinxi);
        statusIconMap.put(5, R.drawable.order_status_popup_verified);
        statusIconMap.put(6, R.drawable.order_status_daifahuo);
        statusIconMap.put(7, R.drawable.order_status_chuku);
        statusIconMap.put(8, R.drawable.order_status_shenru);
        statusIconMap.put(9, R.drawable.order_status_shenruquxiao);
        statusIconMap.put(10, R.drawable.order_status_yifahuo);
        statusIconMap.put(11, R.drawable.order_status_shouhuo);
        statusIconMap.put(12, R.drawable.order_status_yiwancheng);
        statusIconMap.put(13, R.drawable.order_status_tuihuo1);
        statusIconMap.put(14, R.drawable.order_status_quxiao);
    }

    /**
     * Shared with ChangePayMethodCallback, which replaces and removes entries; getCount reads its
     * size, so changes show after notifyDataSetChanged.
     */
    List<MyOrderBean> orders;

    /**
     * When true, a change to ARRIVED removes the order's row; when false, any pay-method change
     * moves the order to status 1 instead.
     */
    boolean removeOnChange = false;

    MyOrderActivity activity;

    /**
     * One dialog serves every row, and each click sets its own callback just before showing it.
     */
    ConfirmDialog dialogHelper;

    public MyOrderAdapter(MyOrderActivity _activity, List<MyOrderBean> _orders) {
        orders = _orders;
        activity = _activity;
        dialogHelper = new ConfirmDialog(_activity);
    }

    public MyOrderAdapter(MyOrderActivity _activity, List<MyOrderBean> _orders, boolean removeOnChange) {
        this(_activity, _orders);
        this.removeOnChange = removeOnChange;
    }

    /**
     * Uses the view-holder pattern. A new row is inflated and its views are looked up once, with
     * the holder stored as the tag. A recycled row reuses that holder. Either way, the row is then
     * rebound to the order at position.
     */
    private View getOrderItemView(int position, View convertView, ViewGroup parent) {
        View v;
        MyOrderViewHolder viewHolder;
        if (convertView == null) {
            v = View.inflate(parent.getContext(), R.layout.list_item_my_order, null);

            viewHolder = new MyOrderViewHolder();

            viewHolder.gallery = (HorizontalListView)v.findViewById(R.id.gallery_my_order_product);

            viewHolder.titleText = (TextView)v.findViewById(R.id.text_my_order_title);
            viewHolder.priceText = (TextView)v.findViewById(R.id.text_my_order_price);

            viewHolder.payRow = v.findViewById(R.id.view_pay_row);
            viewHolder.confirmRow = v.findViewById(R.id.view_confirm_receive);
            viewHolder.trackRow = v.findViewById(R.id.view_track_order);

            viewHolder.statusText = (TextView)v.findViewById(R.id.text_my_order_status);
            viewHolder.thumbnail = (ImageView)v.findViewById(R.id.img_my_order_status);
            viewHolder.footerRow = v.findViewById(R.id.row_my_order_footer);
            viewHolder.headerRow = v.findViewById(R.id.row_my_order_header);
            viewHolder.dividerRow = v.findViewById(R.id.view_divider);

            v.setTag(viewHolder);
        } else {
            v = convertView;
            viewHolder = (MyOrderViewHolder)v.getTag();
        }

        MyOrderBean order = orders.get(position);
        bindOrder(order, viewHolder, position);

        return v;
    }

    /**
     * Holds the current choice in the pay-method dialog; updatePayMethodBoxes writes it, and
     * PayMethodConfirmListener reads it when the dialog's button is pressed.
     */
    PayMethod selectedPayMethod;

    /**
     * Checks exactly one of the three boxes to match payMethod and records that method as
     * selectedPayMethod.
     */
    void updatePayMethodBoxes(int payMethod, View layoutView) {
        CheckBox arrivedPay = (CheckBox)layoutView.findViewById(R.id.checkbox_arrive_pay);
        CheckBox alipay = (CheckBox)layoutView.findViewById(R.id.checkbox_alipay);
        CheckBox unionpay = (CheckBox)layoutView.findViewById(R.id.checkbox_unpay);
        selectedPayMethod = PayMethod.valueOf(payMethod);
        PayMethod paymentEnum = PayMethod.valueOf(payMethod);
        switch (paymentEnum) {
            case ARRIVED:
                arrivedPay.setChecked(true);
                alipay.setChecked(false);
                unionpay.setChecked(false);
                break;
            case ALIPAY:
                arrivedPay.setChecked(false);
                alipay.setChecked(true);
                unionpay.setChecked(false);
                break;
            case UNIONPAY:
                arrivedPay.setChecked(false);
                alipay.setChecked(false);
                unionpay.setChecked(true);
                break;
        }
    }

    private AlertDialog paymentDialog;

    /**
     * Builds the dialog from a fresh layout each time. Each row's click listener gets its method
     * id and this layout. The boxes start at the order's current method, and the confirm listener
     * later compares the final choice with that method.
     */
    void showPayMethodDialog(final MyOrderBean order, final int position) {

        View layoutView = View.inflate(activity, R.layout.my_order_pay_method_dialog, null);

        layoutView.findViewById(R.id.layout_pay_method_dialog_arrive_pay).setOnClickListener(new PayMethodClickListener(this, PayMethod.ARRIVED.getId(), layoutView));
        layoutView.findViewById(R.id.layout_pay_method_dialog_alipay).setOnClickListener(new PayMethodClickListener(this, PayMethod.ALIPAY.getId(), layoutView));
        layoutView.findViewById(R.id.layout_pay_method_dialog_unpay).setOnClickListener(new PayMethodClickListener(this, PayMethod.UNIONPAY.getId(), layoutView));

        updatePayMethodBoxes(order.getPaymentMethodId(), layoutView);

        paymentDialog = activity.showDialog("支付方式", layoutView, new PayMethodConfirmListener(this, order, position));
    }

    /**
     * The order number and new method id travel as one JSON string in the json parameter; the
     * order itself changes only when ChangePayMethodCallback sees a successful reply.
     */
    void changePayMethod(MyOrderBean order, int payMethod, int position) {
        Map<String, Object> params = new HashMap<String, Object>();

        Map<String, Object> orderStatusMap = new HashMap<String, Object>();
        orderStatusMap.put("OrderNumber", order.getOrderNumber());
        orderStatusMap.put("PaymentMethodId", payMethod);

        params.put("json", JsonUtil.toJson(orderStatusMap));

        SoapLauncher.launch("ChangePayMethod", new HttpsSoapTask(new ChangePayMethodCallback(this, order, payMethod, position)), params);
    }

    /**
     * Sets every view and listener on each call, since a recycled row still carries the previous
     * order's values.
     */
    private void bindOrder(MyOrderBean order, MyOrderViewHolder viewHolder, final int position) {

        List<MyorderProductImageBean> images = order.getItems();

        if (images == null) {
            images = new ArrayList<MyorderProductImageBean>();
        }

        // Creates a fresh image adapter on every bind, so a recycled gallery never shows the
        // previous order's products; a null item list becomes an empty gallery.
        ProductImageAdapter adapter = new ProductImageAdapter(images, activity);
        viewHolder.gallery.setAdapter(adapter);
        viewHolder.gallery.setOnItemClickListener(adapter);

        Integer thumbnailId = statusIconMap.get(order.getOrderStatus());

        if (thumbnailId != null) {
            viewHolder.thumbnail.setImageResource(thumbnailId);
        } else {
            viewHolder.thumbnail.setImageBitmap(null);
        }

        viewHolder.titleText.setText(order.getOrderNumber());

        // The total is goods plus freight: for example, order price 100 and freight fee 8 give
        // formatDecimal(108) after the currency sign.
        viewHolder.priceText.setText("￥" + NumberFormatUtil.formatDecimal(order.getOrderPrice() + order.getFreightFee()));

        long updateTime = DateUtil.parseDateTime(order.getCreateTime());
        // statusText shows the order's creation time, parsed and reformatted by DateUtil.
        viewHolder.statusText.setText(DateUtil.formatDateTime(updateTime));

        // payRow opens the tracking screen, and confirmRow starts the buy-again flow.
        viewHolder.payRow.setOnClickListener(new TrackOrderClickListener(this, order));

        viewHolder.confirmRow.setOnClickListener(new BuyAgainClickListener(this, order, viewHolder, position));

        // The three visibility blocks run in order, and later blocks override footerRow and
        // dividerRow. Status 0 shows footer, divider and header and hides confirm. Status 2 hides
        // the track row but shows footer and divider. Status 5 shows track and footer and hides
        // the divider. Status 10 hides track, footer and divider. Each of the five row views gets
        // a value in every bind.
        if (cancelableStatuses.contains(order.getOrderStatus())){
            viewHolder.trackRow.setVisibility(View.VISIBLE);
            viewHolder.footerRow.setVisibility(View.VISIBLE);
            viewHolder.trackRow.setOnClickListener(new DeleteOrderListener(this, order, position));
        } else {
            viewHolder.trackRow.setVisibility(View.GONE);
            viewHolder.footerRow.setVisibility(View.GONE);
            viewHolder.trackRow.setOnClickListener(new CannotDeleteClickListener(this, order));
        }

        if (order.getOrderStatus() == 0) {
            viewHolder.footerRow.setVisibility(View.VISIBLE);
            viewHolder.dividerRow.setVisibility(View.VISIBLE);
            viewHolder.headerRow.setVisibility(View.VISIBLE);
            viewHolder.confirmRow.setVisibility(View.GONE);
        } else {
            viewHolder.headerRow.setVisibility(View.GONE);
            viewHolder.confirmRow.setVisibility(View.VISIBLE);
            viewHolder.dividerRow.setVisibility(View.GONE);
        }


        if (payableStatuses.contains(order.getOrderStatus())) {
            viewHolder.footerRow.setVisibility(View.VISIBLE);
            viewHolder.dividerRow.setVisibility(View.VISIBLE);
        } else {
            viewHolder.dividerRow.setVisibility(View.GONE);
        }

        // headerRow opens the pay-method choice and dividerRow cancels the order; both listeners
        // keep this bind's order and position.
        viewHolder.headerRow.setOnClickListener(new PayMethodClickListener(this, order, position));

        viewHolder.dividerRow.setOnClickListener(new CancelOrderListener(this, order, position));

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
        // The id is the row position, not the order's id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getOrderItemView(position, convertView, parent);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads orders at position minus one, so list position 1 opens orders.get(0); only the
        // order id goes to the detail screen.
        MyOrderBean order = orders.get(position - 1);
        Intent intent = new Intent(activity, MyOrderDetailActivity.class);
        intent.putExtra("ORDER_ID", order.getOrderId());
        // Uses request code 30121 when the current fragment is a MyOrderHistoryFragment, and 30122
        // otherwise.
        if (activity.getCurrentFragment() instanceof MyOrderHistoryFragment) {
            activity.startActivityForResult(intent, 30121);
        } else {
            activity.startActivityForResult(intent, 30122);
        }
    }
}
