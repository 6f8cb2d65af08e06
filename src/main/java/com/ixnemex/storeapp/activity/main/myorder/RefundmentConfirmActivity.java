/*
 * Shows the server's priced return: gift score, used score, refund cash, total cash, gift coupons
 * and a used coupon. On confirmation it files the return. Everything shown or sent comes from
 * string extras written by RefundmentActivity.onSuccess, and loadConfirmData parses them into
 * fields that submitRefund sends later. onCreate binds views before loadConfirmData fills them.
 * submitRefund calls "Refundment" through HttpsSoapTask with credentials built by
 * PasswordEncryptor, and a successful reply opens MainActivity on its 我的 fragment.
 */
package com.ixnemex.storeapp.activity.main.myorder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.activity.BaseActivity;
import com.ixnemex.storeapp.ac.main.MainActivity;
import com.ixnemex.storeapp.bean.AddressBean;
import com.ixnemex.storeapp.bean.WsdlBean;
import com.ixnemex.storeapp.bean.myorder.GiftCoupon;
import com.ixnemex.storeapp.bean.myorder.ReFundmentConfirmBean;
import com.ixnemex.storeapp.bean.myorder.ReFundmentCouponBean;
import com.ixnemex.storeapp.bean.myorder.RefundmentRequestProductIdAndCount;
import com.ixnemex.storeapp.db.entity.UserBean;
import com.ixnemex.storeapp.utils.DateUtil;
import com.ixnemex.storeapp.utils.JsonUtil;
import com.ixnemex.storeapp.utils.NumberFormatUtil;
import com.ixnemex.storeapp.utils.encrypt.PasswordEncryptor;
import com.ixnemex.storeapp.utils.encrypt.Timestamp;
import com.ixnemex.storeapp.utils.soap.HttpsSoapTask;
import com.ixnemex.storeapp.utils.soap.SoapCallback;
import com.ixnemex.storeapp.utils.soap.SoapLauncher;
import com.ixnemex.storeapp.utils.soap.SoapResult;
import com.ixnemex.storeapp.utils.soap.ZLException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RefundmentConfirmActivity extends BaseActivity implements SoapCallback {

    private TextView orderNumberView;
    private TextView scoreView;
    private View refundCashContainer;
    private TextView refundCashView;
    private LinearLayout giftCouponContainer;
    private View giftCouponDivider;
    private TextView usedScoreView;
    private TextView cashView;
    private View usedCouponDivider;
    private LinearLayout usedCouponContainer;

    private Button confirmButton;

    /**
     * These fields are filled by loadConfirmData from the intent extras and reused unchanged by
     * submitRefund.
     */
    private String orderNumber;
    private String refundReason;
    private String orderId;

    private AddressBean address;
    private List<RefundmentRequestProductIdAndCount> products;

    private ReFundmentConfirmBean confirmBean;

    /**
     * Builds one coupon row with its validity range, discount shown as an integer, description and
     * name, and clears the tag text. A count above 1 shows "X" plus the count, for example 3
     * becomes "X3". A count of 1 or less hides the label. Used for both gift coupons and the used
     * coupon.
     */
    private View createCouponView(ReFundmentCouponBean coupon, int count) {
        View view = View.inflate(this, R.layout.coupons_list_item, null);
        TextView couponView = (TextView) view.findViewById(R.id.textview_coupon);
        TextView couponNameView = (TextView) view.findViewById(R.id.textview_couponName);
        TextView couponDateTimeView = (TextView) view.findViewById(R.id.textview_datetime);
        TextView couponTagView = (TextView) view.findViewById(R.id.textview_coupontag);
        TextView couponContentView = (TextView) view.findViewById(R.id.textview_couponcontent);
        TextView couponCountView = (TextView) view.findViewById(R.id.textview_couponCount);

        long btimeSeconds = DateUtil.parseDateTime(coupon.getBeginTime());
        long etimeSeconds = DateUtil.parseDateTime(coupon.getEndTime());

        // Dates are formatted by DateUtil.formatDate, then each hyphen is replaced with a dot.
        String beginTimeStr = DateUtil.formatDate(btimeSeconds).replace("-", ".");
        String endTimeStr = DateUtil.formatDate(etimeSeconds).replace("-", ".");

        couponDateTimeView.setText(beginTimeStr + " - " + endTimeStr);

        String discount = NumberFormatUtil.formatInteger(coupon.getDiscount());
        couponView.setText(discount);
        couponTagView.setText("");
        couponContentView.setText(coupon.getDescription());
        couponNameView.setText(coupon.getName());

        if (count > 1) {
            couponCountView.setVisibility(View.VISIBLE);
            couponCountView.setText("X" + count);
        } else {
            couponCountView.setVisibility(View.GONE);
        }
        return view;
    }

    private void loadConfirmData() {
        Intent intent = getIntent();
        orderNumber = intent.getStringExtra("TAG_ORDERNUMBER");
        orderId = intent.getStringExtra("TAG_ORDER_ID");
        refundReason = intent.getStringExtra("TAG_REFUNDMENT_RESON");
        address = JsonUtil.fromJson(intent.getStringExtra("TAG_ADDRESS_BEAN"), AddressBean.class);
        confirmBean = JsonUtil.fromJson(intent.getStringExtra("TAG_ReFundmentConfirmBean"), ReFundmentConfirmBean.class);
        products = JsonUtil.fromJsonList(intent.getStringExtra("TAG_PRODUCTS"), RefundmentRequestProductIdAndCount.class);


        orderNumberView.setText("订单编号:" + orderNumber);
        scoreView.setText("积分:" + confirmBean.getGiftScore());
        usedScoreView.setText("积分:" + confirmBean.getUsedScore());

        // A refund cash of exactly 0 hides both the container and the label. Any other value only
        // sets the label text.
        if (confirmBean.getRefundCash() == 0) {
            refundCashContainer.setVisibility(View.GONE);
            refundCashView.setVisibility(View.GONE);
        } else {
            refundCashView.setText("金额：" + NumberFormatUtil.formatDecimal(confirmBean.getRefundCash()));
        }
        cashView.setText("退款金额：" + NumberFormatUtil.formatDecimal(confirmBean.getCash()));

        // 赠送优惠券
        List<GiftCoupon> giftCoupons = confirmBean.getGiftCoupons();
        if (giftCoupons == null || giftCoupons.isEmpty()) {
            giftCouponContainer.setVisibility(View.GONE);
            giftCouponDivider.setVisibility(View.GONE);
        } else {
            // Entries with a count of 0 or below are skipped. If every entry is skipped, the
            // container stays visible but empty.
            for (GiftCoupon o : giftCoupons) {
                int count = o.getCount();
                if (count <= 0) {
                    continue;
                }

                ReFundmentCouponBean coupon = o.getCoupon();
                View view = createCouponView(coupon, count);
                giftCouponContainer.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }

        }
        // 抵用券
        ReFundmentCouponBean usedCoupon = confirmBean.getAndroidUsedCoupon();

        // An id of 0 is treated as no used coupon, so the row and its divider are hidden.
        if (usedCoupon.getId() == 0L) {
            usedCouponContainer.setVisibility(View.GONE);
            usedCouponDivider.setVisibility(View.GONE);
        } else {
            View view = createCouponView(usedCoupon, 1);
            usedCouponContainer.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    private void bindViews() {
        orderNumberView = (TextView) findViewById(R.id.textview_ordernumber);
        scoreView = (TextView) findViewById(R.id.textview_score);
        refundCashContainer = findViewById(R.id.view_refundCashContainer);
        refundCashView = (TextView) findViewById(R.id.textview_refundCash);

        giftCouponContainer = (LinearLayout) findViewById(R.id.layout_giftCoupons);
        giftCouponDivider = findViewById(R.id.view_divider1);
        usedScoreView = (TextView) findViewById(R.id.textview_usedScore);

        cashView = (TextView) findViewById(R.id.textview_cash);
        usedCouponDivider = findViewById(R.id.view_divider2);
        usedCouponContainer = (LinearLayout) findViewById(R.id.layout_usedCoupons);

        confirmButton = (Button) findViewById(R.id.button_submit);
        confirmButton.setOnClickListener(new RefundConfirmClickListener(this));
    }

    /**
     * The button is disabled first so repeated taps cannot send the request twice. Both callbacks
     * enable it again.
     */
    final void submitRefund() {
        confirmButton.setEnabled(false);
        UserBean user = getCurrentUser();

        showProgressDialog("确认退货中");

        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("userId", user.getId());

        // One encryptor built from the stored MD5 string and the current time in milliseconds
        // produces both the password and the validate code, so both come from the same timestamp.
        Timestamp timestamp = new Timestamp(System.currentTimeMillis());
        PasswordEncryptor encryptor = new PasswordEncryptor(user.getMd5PwdStr(), timestamp, true);

        params.put("password", encryptor.getEncryptedPassword());
        params.put("validateCode", "" + encryptor.getValidateCode());

        params.put("products", JsonUtil.toJson(products));
        // The address is converted to the refund address shape before being serialised.
        params.put("address", JsonUtil.toJson(address.convert2RefundmentAddressBean()));
        params.put("reason", refundReason);

        HttpsSoapTask task = new HttpsSoapTask(this);

        SoapLauncher.launch("Refundment", task, params);
    }

    @Override
    public void onFailure(ZLException e, String msg) {
        dismissProgressDialog();
        confirmButton.setEnabled(true);
        showToast("退货申请失败，请重试");
    }

    /**
     * On success it starts MainActivity with a TO_FRAGMENT extra naming the 我的 constant, then
     * shows a toast. On a server-side failure it shows the returned message, and the enabled
     * button allows a retry.
     */
    @Override
    public void onSuccess(SoapResult result, String msg) {
        dismissProgressDialog();
        confirmButton.setEnabled(true);
        String value = result.getValue().toString();

        WsdlBean bean = JsonUtil.fromJson(value, WsdlBean.class);

        if (bean.isSuccessed()) {
            Intent intent = new Intent(getActivity(), MainActivity.class);
            intent.putExtra("TO_FRAGMENT", MainActivity.MainFragment.我的.toString());
            getActivity().startActivity(intent);
            showToast("退货申请成功");
        } else {
            showToast(bean.getMessage());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_confirm_refundment);
        getTitleText().setText("确认退货");
        bindViews();

        loadConfirmData();
    }
}
