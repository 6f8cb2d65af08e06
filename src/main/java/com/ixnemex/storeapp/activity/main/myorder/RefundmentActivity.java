/*
 * Lets a user file a return for one order: it shows the order header, the items and counts being
 * returned, the price breakdown, the delivery address and five reason choices, then asks the
 * server to price the return. onCreate decodes the order passed as JSON, marks every item for a
 * full return, binds the views and renders them. Results arriving in onActivityResult replace the
 * address or the item list and redraw that part. onClick keeps one reason selected in
 * selectedReason. Submitting sends the checked items to the "RefundmentCalculate" call, and
 * onSuccess forwards the priced result, order id, address, items and reason to
 * RefundmentConfirmActivity.
 */
package com.ixnemex.storeapp.activity.main.myorder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.util.AbViewUtil;
import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.activity.BaseActivity;
import com.ixnemex.storeapp.bean.AddressBean;
import com.ixnemex.storeapp.bean.WsdlBean;
import com.ixnemex.storeapp.bean.myorder.MyOrderDetailBean;
import com.ixnemex.storeapp.bean.myorder.MyOrderDetailOrderBean;
import com.ixnemex.storeapp.bean.myorder.MyOrderDetailProductBean;
import com.ixnemex.storeapp.bean.myorder.ReFundmentConfirmBean;
import com.ixnemex.storeapp.bean.myorder.RefundmentItemBean;
import com.ixnemex.storeapp.bean.myorder.RefundmentRequestProductIdAndCount;
import com.ixnemex.storeapp.ctview.CheckView;
import com.ixnemex.storeapp.ctview.CheckViewListener;
import com.ixnemex.storeapp.ctview.SquareImageView;
import com.ixnemex.storeapp.utils.DateUtil;
import com.ixnemex.storeapp.utils.JsonUtil;
import com.ixnemex.storeapp.utils.NumberFormatUtil;
import com.ixnemex.storeapp.utils.image.ImageLoader;
import com.ixnemex.storeapp.utils.soap.SoapCallback;
import com.ixnemex.storeapp.utils.soap.SoapLauncher;
import com.ixnemex.storeapp.utils.soap.SoapRequestTask;
import com.ixnemex.storeapp.utils.soap.SoapResult;
import com.ixnemex.storeapp.utils.soap.ZLException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RefundmentActivity extends BaseActivity implements View.OnClickListener, CheckViewListener, SoapCallback {

    /**
     * Parsed from the launching intent in onCreate. loadOrderInfo, submitRefundRequest and
     * onSuccess all read it, so it must be set before bindViews and loadOrderInfo run.
     */
    MyOrderDetailBean orderDetail;
    /**
     * One entry per order item. Only entries whose isChecked() is true are drawn, sent for pricing
     * and forwarded to the confirm screen. The whole list is replaced when the item picker
     * returns.
     */
    List<RefundmentItemBean> refundItems;

    /**
     * Address sent on to the confirm screen. It starts as the order's own delivery address and is
     * replaced when an address result arrives.
     */
    private AddressBean address;
    private TextView orderNumberView;
    private TextView orderDateView;

    private TextView productTotalView;
    private TextView couponDiscountView;
    private TextView scoreDiscountView;
    private TextView balanceView;
    private TextView freightView;
    private TextView payableView;

    private ViewGroup orderInfoLayout;
    private LinearLayout productContainer;
    private ViewGroup addressLayout;

    private TextView receiverNameView;
    private TextView mobileView;
    private TextView fullAddressView;
    private TextView detailAddressView;

    /**
     * Null until the first reason is clicked. Only onClick changes it, and it unchecks the
     * previous reason each time, so at most one of the five reason views stays checked.
     */
    private CheckView selectedReason; // 当前选中的退货原因

    private CheckView reasonOneCheck;
    private CheckView reasonTwoCheck;
    private CheckView reasonThreeCheck;
    private CheckView reasonFourCheck;
    private CheckView otherReasonCheck;

    private EditText otherReasonInput;
    private Button submitButton;

    /**
     * Registers a new click listener on each call, then fills the four address labels. Province,
     * city and district are joined with no separator.
     */
    private void showAddress(AddressBean bean) {
        addressLayout.setOnClickListener(new AddressSelectClickListener(this));

        receiverNameView.setText(bean.getReciverName());
        mobileView.setText(bean.getMobile());
        fullAddressView.setText(bean.getProvince() + bean.getCity() + bean.getDistrict());
        detailAddressView.setText(bean.getAddress());
    }

    /**
     * Must run after bindViews because every step writes into bound views. It renders the header,
     * the item rows, the price lines and the address in that order.
     */
    private void loadOrderInfo() {
        MyOrderDetailOrderBean order = orderDetail.getOrder();
        orderNumberView.setText("订单编号：" + order.getOrderNumber());

        String date = order.getCreateTime();
        orderDateView.setText("订单日期：" + DateUtil.formatDateTime(DateUtil.parseDateTime(date)));

        orderInfoLayout.setOnClickListener(new RefundProductsClickListener(this));

        refreshProductList();

        productTotalView.setText("商品总价：￥" + NumberFormatUtil.formatDecimal(order.getOrderPrice()));
        couponDiscountView.setText("优惠券抵用：-￥" + NumberFormatUtil.formatDecimal(order.getCouponDiscount()));
        scoreDiscountView.setText("积分抵用：-￥" + NumberFormatUtil.formatDecimal(order.getScoreDiscount()));
        balanceView.setText("余额支付：-￥" + NumberFormatUtil.formatDecimal(order.getBalance()));
        freightView.setText("运费：+￥" + NumberFormatUtil.formatDecimal(order.getFreightFee()));

        // Payable = price − coupon − score − balance + freight. For example, 100 − 10 − 5 − 20 + 8
        // gives 73. The sum is kept in a double and only formatted for display.
        double total = order.getOrderPrice() - order.getCouponDiscount() - order.getScoreDiscount() - order.getBalance() + order.getFreightFee();
        payableView.setText("应付金额：" + NumberFormatUtil.formatDecimal(total));

        // Copies the order's delivery fields into an AddressBean, so the confirm screen receives
        // the same type whether the address came from the order or from an address result.
        AddressBean address = new AddressBean();
        address.setAddress(order.getAddress());
        address.setCity(order.getCity());
        address.setProvince(order.getProvince());
        address.setDistrict(order.getDistrict());
        address.setMobile(order.getMobile());
        address.setReciverName(order.getReciverName());

        this.address = address;

        showAddress(address);
    }

    /**
     * Rebuilds productContainer from refundItems. Each checked item gets one inflated row with its
     * photo, name, rule, refund count and unit price.
     */
    private void refreshProductList() {

        // A null or empty list returns before removeAllViews, so rows drawn earlier stay on
        // screen.
        if (refundItems == null || refundItems.isEmpty()) {
            return;
        }

        // 显示 商品列表
        productContainer.removeAllViews();
        for (int i = 0; i < refundItems.size(); i++) {
            RefundmentItemBean bean = refundItems.get(i);
            if (!bean.isChecked()) {
                continue;
            }
            View view = View.inflate(this, R.layout.check_product_list_item, null);

            SquareImageView photo = (SquareImageView) view.findViewById(R.id.imgview_thumb);
            TextView productNameView = (TextView) view.findViewById(R.id.textview_productName);
            TextView ruleNameView = (TextView) view.findViewById(R.id.textview_rule);
            TextView productCountView = (TextView) view.findViewById(R.id.textview_productCount);
            TextView productPriceView = (TextView) view.findViewById(R.id.textview_productPrice);

            ImageLoader.display(bean.getPhoto(), photo);
            productNameView.setText(bean.getProductName());

            productCountView.setText("数量：" + bean.getRefundMentCount());
            productPriceView.setText("￥" + NumberFormatUtil.formatDecimal(bean.getPrice()));

            ruleNameView.setText(bean.getRuleValueName());

            productContainer.addView(view);

            // A 1dp divider is added after a row only when the very next list entry is checked.
            // For example, with A, B and C all checked you get A|B|C, and with C unchecked no
            // divider follows B.
            if (i < refundItems.size() - 1) {
                RefundmentItemBean next = refundItems.get(i + 1);
                if (next.isChecked()) {
                    View divider = createProductDivider();
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AbViewUtil.dip2px(this, 1.0F));
                    productContainer.addView(divider, params);
                }
            }
        }

    }

    /**
     * A plain view filled with the list line colour. Its height comes from the LayoutParams the
     * caller passes to addView.
     */
    private View createProductDivider() {
        View view = new View(this);
        view.setBackgroundResource(R.color.refundment_list_line_bg);
        return view;
    }

    private void bindViews() {
        orderNumberView = (TextView) findViewById(R.id.textview_ordernumber);
        orderDateView = (TextView) findViewById(R.id.textview_orderdate);

        orderInfoLayout = (ViewGroup) findViewById(R.id.layout_orderItem);
        productContainer = (LinearLayout) findViewById(R.id.layout_products);

        productTotalView = (TextView) findViewById(R.id.textview_productTotal);
        couponDiscountView = (TextView) findViewById(R.id.textview_couponDiscount);
        scoreDiscountView = (TextView) findViewById(R.id.textview_scoreDiscount);
        balanceView = (TextView) findViewById(R.id.textview_balance);
        freightView = (TextView) findViewById(R.id.textview_freight);
        payableView = (TextView) findViewById(R.id.textview_payable);

        addressLayout = (ViewGroup) findViewById(R.id.layout_address);

        receiverNameView = (TextView) findViewById(R.id.textview_receivername);
        mobileView = (TextView) findViewById(R.id.textview_mobile);
        fullAddressView = (TextView) findViewById(R.id.textview_fulladdress);
        detailAddressView = (TextView) findViewById(R.id.textview_detailaddress);

        // Each of the five reason views reports check changes to onCheckChanged and clicks to
        // onClick. Together these make the views act as a single-choice group with an optional
        // free-text field.
        reasonOneCheck = (CheckView) findViewById(R.id.reason_one_checkbox);
        reasonOneCheck.setOnCheckChangeed(this);
        reasonOneCheck.setOnClickListener(this);

        reasonTwoCheck = (CheckView) findViewById(R.id.reason_two_checkbox);
        reasonTwoCheck.setOnCheckChangeed(this);
        reasonTwoCheck.setOnClickListener(this);

        reasonThreeCheck = (CheckView) findViewById(R.id.reason_three_checkbox);
        reasonThreeCheck.setOnCheckChangeed(this);
        reasonThreeCheck.setOnClickListener(this);

        reasonFourCheck = (CheckView) findViewById(R.id.reason_four_checkbox);
        reasonFourCheck.setOnCheckChangeed(this);
        reasonFourCheck.setOnClickListener(this);

        otherReasonCheck = (CheckView) findViewById(R.id.reason_five_checkbox);
        otherReasonCheck.setOnCheckChangeed(this);
        otherReasonCheck.setOnClickListener(this);

        otherReasonInput = (EditText) findViewById(R.id.reason_five_input);

        submitButton = (Button) findViewById(R.id.button_submit);
        submitButton.setOnClickListener(new RefundActionClickListener(this));
    }

    /**
     * Checks that a reason is chosen, and that "other" has text, before asking the server to price
     * the return. The answer arrives later in onSuccess or onFailure, and both of them dismiss the
     * dialog shown here.
     */
    final void submitRefundRequest() {
        if (selectedReason == null) {
            showToast("您还没有选择退货原因");
            return;
        }
        if (selectedReason == otherReasonCheck && otherReasonInput.getText().toString().isEmpty()) {
            showToast("您选择了其他， 但是没有输入原因!");
            return;
        }

        showProgressDialog("正在提交申请...");
        long orderId = orderDetail.getOrderId();

        List<RefundmentRequestProductIdAndCount> products = new ArrayList<>();
        // Sends the checked items with the refund count chosen in the list.
        for (RefundmentItemBean item : refundItems) {
            if (!item.isChecked()) {
                continue;
            }
            RefundmentRequestProductIdAndCount bean = new RefundmentRequestProductIdAndCount();
            bean.setId(item.getProductId());
            bean.setShoppingCount(item.getRefundMentCount());
            products.add(bean);
        }

        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("products", JsonUtil.toJson(products));

        // This activity is passed as the callback, so the response lands in onSuccess or
        // onFailure.
        SoapRequestTask task = new SoapRequestTask(this);

        SoapLauncher.launch("RefundmentCalculate", task, params);
    }

    @Override
    public void onCheckChanged(CheckView view) {
        // Only the "other" reason controls the text field. GONE removes the field from the layout
        // while that reason is unchecked.
        if (view == otherReasonCheck) {
            if (otherReasonCheck.isChecked()) {
                otherReasonInput.setVisibility(View.VISIBLE);
            } else {
                otherReasonInput.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only closes the dialog and shows a toast. Selections and typed text are kept, so the user
     * can submit again.
     */
    @Override
    public void onFailure(ZLException e, String msg) {
        dismissProgressDialog();
        showToast("提交申请失败，请重试");
    }

    /**
     * The response value is the JSON of a WsdlBean. On success it opens the confirm screen with
     * the priced ReFundmentConfirmBean and the current selections, all passed as string extras.
     * Otherwise it shows the server's message.
     */
    @Override
    public void onSuccess(SoapResult result, String msg) {
        dismissProgressDialog();
        String value = result.getValue().toString();

        WsdlBean bean = JsonUtil.fromJson(value, WsdlBean.class);
        if (bean.isSuccessed()) {
            ReFundmentConfirmBean confirmBean = bean.getBean(ReFundmentConfirmBean.class);

            Intent intent = new Intent(this, RefundmentConfirmActivity.class);

            long orderId = orderDetail.getOrderId();

            List<RefundmentRequestProductIdAndCount> products = new ArrayList<>();
            for (RefundmentItemBean item : refundItems) {
                if (!item.isChecked()) {
                    continue;
                }
                RefundmentRequestProductIdAndCount product = new RefundmentRequestProductIdAndCount();
                product.setId(item.getProductId());
                product.setShoppingCount(item.getRefundMentCount());
                products.add(product);
            }

            // The order id is sent as a string, because RefundmentConfirmActivity reads it back
            // with getStringExtra.
            intent.putExtra("TAG_ORDER_ID", "" + orderId);
            intent.putExtra("TAG_ORDERNUMBER", orderDetail.getOrder().getOrderNumber());
            intent.putExtra("TAG_ADDRESS_BEAN", JsonUtil.toJson(address));
            intent.putExtra("TAG_PRODUCTS", JsonUtil.toJson(products));
            // The reason is the label of the selected reason view, or the typed text when "other"
            // is selected, or an empty string when nothing is selected.
            intent.putExtra("TAG_REFUNDMENT_RESON", selectedReason == null ? "" : (selectedReason != otherReasonCheck ? selectedReason.getText() : otherReasonInput.getText().toString()));
            intent.putExtra("TAG_ReFundmentConfirmBean", JsonUtil.toJson(confirmBean));

            startActivity(intent);
        } else {
            showToast(bean.getMessage());
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Address result: the extra is parsed as JSON. If parsing yields null, the previous
        // address is kept, and showAddress redraws in either case.
        if (requestCode == 10324 && resultCode == 1013) {
            String str = data.getStringExtra("GET_RESULT_ADDRESSBEAN");
            AddressBean addressBean = JsonUtil.fromJson(str, AddressBean.class);
            if (addressBean != null) {
                this.address = addressBean;
            }
            showAddress(this.address);
        }

        // Product picker result. The list, with the items and counts chosen there, is replaced and
        // then redrawn.
        if (requestCode == 3024 && resultCode == 3028) {
            String json = data.getStringExtra("TAG_REFUNDMENT_PRODUCTS_ITEMS");
            refundItems = JsonUtil.fromJsonList(json, RefundmentItemBean.class);

            refreshProductList();
        }
    }

    /**
     * Makes the reason views a single choice. Clicking the current reason does nothing, so a click
     * cannot clear it. Views that are not CheckViews are ignored. Otherwise the previous reason is
     * unchecked and the clicked one is checked and stored.
     */
    @Override
    public void onClick(View v) {
        if (selectedReason == v) {
            return;
        }

        if (!(v instanceof CheckView)) {
            return;
        }

        if (selectedReason != null) {
            selectedReason.setCheck(false);
        }

        CheckView currentSelectedReasonView = (CheckView) v;
        currentSelectedReasonView.setCheck(true);
        selectedReason = currentSelectedReasonView;
    }

    /**
     * The order of steps matters: set the layout, decode the order, build refundItems, then bind
     * views and render.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_refundmentl);

        getTitleText().setText("退货");
        String orderJson = getIntent().getStringExtra("TAG_MyOrderDetailBean");

        orderDetail = JsonUtil.fromJson(orderJson, MyOrderDetailBean.class);

        // Each order item is converted to a refund entry. All entries then start checked with the
        // refund count equal to the purchased count, so an item bought 3 times is returned 3 times
        // until changed in the picker.
        refundItems = new ArrayList<>();
        for (MyOrderDetailProductBean bean : orderDetail.getOrderItem()) {
            refundItems.add(bean.convert2RefundmentItemBean());
        }
        // 先选择退货商品和数量: at first every item is chosen with its full purchased count.
        for (RefundmentItemBean bean : refundItems) {
            bean.setChecked(true);
            bean.setRefundMentCount(bean.getShoppingCount());
        }

        // bindViews must come first because loadOrderInfo writes into the views it looks up.
        bindViews();
        loadOrderInfo();

    }
}
