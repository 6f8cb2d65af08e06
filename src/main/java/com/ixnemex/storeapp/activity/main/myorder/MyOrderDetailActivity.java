/*
 * Shows one order's details, loaded by id through the OrderGetById SOAP call, and offers the
 * action its status allows. onCreate reads ORDER_ID, binds the views and starts the load.
 * onSuccess parses the reply into a WsdlBean, and for OrderGetById it fills the screen through
 * fillOrderDetail, which wires the action button to pay, cancel (OrdersUserVoid), confirm-receipt
 * (OrderConfirm) or refund listeners. Each task is built with its SOAP method name, so the shared
 * onSuccess and onFailure callbacks dispatch on that name. A successful cancel or confirm opens
 * MainActivity's 我的 fragment and closes this screen.
 */
package com.ixnemex.storeapp.activity.main.myorder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ab.util.AbStrUtil;
import com.unionpay.UPPayAssistEx;
import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.ac.main.MainActivity;
import com.ixnemex.storeapp.ac.main.MainActivity.MainFragment;
import com.ixnemex.storeapp.pay.PayHelper;
import com.ixnemex.storeapp.bean.WsdlBean;
import com.ixnemex.storeapp.bean.myorder.MyOrderDetailBean;
import com.ixnemex.storeapp.bean.myorder.MyOrderDetailInvoiceBean;
import com.ixnemex.storeapp.bean.myorder.MyOrderDetailOrderBean;
import com.ixnemex.storeapp.common.PayMethod;
import com.ixnemex.storeapp.unionpay.BaseUnionPayActivity;
import com.ixnemex.storeapp.utils.JsonUtil;
import com.ixnemex.storeapp.utils.LogUtil2;
import com.ixnemex.storeapp.utils.NumberFormatUtil;
import com.ixnemex.storeapp.utils.encrypt.PasswordEncryptor;
import com.ixnemex.storeapp.utils.encrypt.Timestamp;
import com.ixnemex.storeapp.utils.soap.HttpsSoapTask;
import com.ixnemex.storeapp.utils.soap.SoapCallback;
import com.ixnemex.storeapp.utils.soap.SoapLauncher;
import com.ixnemex.storeapp.utils.soap.SoapRequestTask;
import com.ixnemex.storeapp.utils.soap.SoapResult;
import com.ixnemex.storeapp.utils.soap.ZLException;

import java.util.HashMap;
import java.util.Map;

public class MyOrderDetailActivity extends BaseUnionPayActivity implements SoapCallback {

	private long orderId;
	private TextView receiverNameView, mobileView, addressRegionView, addressView, deliveryTypeView,
			deliveryDateView, invoiceTypeView, invoiceTitleView, invoiceContentView, deliveryConfirmView,
			remarkView, priceView, payableView, scoreDiscountView, couponDiscountView, freightView, 
			balanceView, actionButton, statusView, paymentMethodView;
	MyOrderDetailBean orderDetail;
	private View detailContainer;

	PayHelper helper = new PayHelper(this);
	@Override
	public void startPay(Activity context, String tradeNumber, String payType) {
		// Hands the trade number and pay type to the UnionPay plugin. Only the two return codes
		// tested below open the install prompt, and any other code ends the method here.
		int ret = UPPayAssistEx.startPay(this, null, null, tradeNumber, payType);
		// -1: 未找到支付控件, 2: 支付控件需要升级
		if (ret == 2 || ret == -1) {
			LogUtil2.logWarn("MyOrderDetailActivity", " plugin not found or need upgrade!!!");
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("提示");
			builder.setMessage("完成购买需要安装银联支付控件，是否安装？");
			builder.setNegativeButton("确定", new UnionPayInstallListener(this));
			builder.setPositiveButton("取消", new DismissDialogListener(this));
			builder.create().show();
		}
	}

	private void findViews() {
		receiverNameView = (TextView) findViewById(R.id.activity_my_order_detail_receiver_name);
		mobileView = (TextView) findViewById(R.id.activity_my_order_detail_mobile);
		addressRegionView = (TextView) findViewById(R.id.activity_my_order_detail_address_region);
		addressView = (TextView) findViewById(R.id.activity_my_order_detail_address);
		deliveryTypeView = (TextView) findViewById(R.id.activity_my_order_detail_shipping_method);
		deliveryDateView = (TextView) findViewById(R.id.activity_my_order_detail_shipping_date);
		invoiceTypeView = (TextView) findViewById(R.id.activity_my_order_detail_invoice_type);
		invoiceTitleView = (TextView) findViewById(R.id.activity_my_order_detail_invoice_title);
		invoiceContentView = (TextView) findViewById(R.id.activity_my_order_detail_invoice_content);
		deliveryConfirmView = (TextView) findViewById(R.id.activity_my_order_detail_delivery_confirm);
		remarkView = (TextView) findViewById(R.id.activity_my_order_detail_remark);
		priceView = (TextView) findViewById(R.id.activity_my_order_detail_price);
		payableView = (TextView) findViewById(R.id.activity_my_order_detail_payable);
		detailContainer = findViewById(R.id.activity_my_order_detail_shipping_goods_container);
		scoreDiscountView = (TextView) findViewById(R.id.activity_my_order_detail_score_discount);
		couponDiscountView = (TextView) findViewById(R.id.activity_my_order_detail_coupon_discount);
		freightView = (TextView) findViewById(R.id.activity_my_order_detail_freight);
		balanceView = ((TextView) findViewById(R.id.activity_my_order_detail_balance));
		actionButton = (TextView) findViewById(R.id.activity_my_order_detail_action_button);
		statusView = (TextView) findViewById(R.id.activity_my_order_detail_status);
		paymentMethodView = (TextView) findViewById(R.id.activity_my_order_detail_payment_method);
	}

	private void setupPayAction() {
		actionButton.setText("去支付");
		actionButton.setBackgroundResource(R.drawable.btn_blue_normal);
		actionButton.setOnClickListener(new PayButtonListener(this));
	}

	/**
	 * Holds the amount still owed. Each fillOrderDetail call that has an order rewrites it, and it
	 * stays 0 until an order has loaded.
	 */
	double payableAmount;

	private void fillOrderDetail() {

		MyOrderDetailInvoiceBean invoiceBean = orderDetail.getInvoice();
		if (invoiceBean != null) {
			invoiceTitleView.setText("发票抬头：" + invoiceBean.getTitle());
			invoiceTypeView.setText("发票类型：" + invoiceBean.getInvoiceTypeText());
			invoiceContentView.setText("发票内容：" + invoiceBean.convertInvoiceContentText());
		}
		MyOrderDetailOrderBean orderBean = orderDetail.getOrder();
		if (orderBean != null) {
			addressRegionView.setText(orderBean.getProvince() + " " + orderBean.getCity() + " "
					+ orderBean.getDistrict());
			addressView.setText(orderBean.getAddress());
			receiverNameView.setText(orderBean.getReciverName());
			mobileView.setText(orderBean.getMobile());
			deliveryTypeView.setText(orderBean.getDeliveryType());
			deliveryDateView.setText(orderBean.getDeliveryDate());
			deliveryConfirmView.setText(orderBean.isDeliveryConfirm()?"是":"否");
			String remark = orderBean.getRemark();
			// An empty or missing remark shows a placeholder instead of a blank field.
			if (AbStrUtil.isEmpty(remark)) {
				remarkView.setText("暂无备注");
			} else {
				remarkView.setText(remark);
			}
			priceView.setText("￥" + NumberFormatUtil.formatDecimal(orderBean.getOrderPrice()));
			// The payable amount is price minus the coupon and score discounts, plus freight,
			// minus the balance used. For example, price 100, coupon 10, score 5, freight 8 and
			// balance 20 give 100 - 10 - 5 + 8 - 20 = 73.
			payableAmount = orderBean.getOrderPrice() - orderBean.getCouponDiscount() 
					- orderBean.getScoreDiscount() + orderBean.getFreightFee() 
					- orderBean.getBalance();
			payableView.setText("￥" + NumberFormatUtil.formatDecimal(payableAmount));
		}
		// Everything from here on dereferences orderBean, so a detail without an order stops
		// here.
		detailContainer.setOnClickListener(new ProductListNavListener(this));
		if (orderBean == null) {
			return;
		}
		
		scoreDiscountView.setText("- ￥" + NumberFormatUtil.formatDecimal(orderBean.getScoreDiscount()));
		couponDiscountView.setText("- ￥" + NumberFormatUtil.formatDecimal(orderBean.getCouponDiscount()));
		freightView.setText("+ ￥" + NumberFormatUtil.formatDecimal(orderBean.getFreightFee()));
		balanceView.setText("- ￥" + NumberFormatUtil.formatDecimal(orderBean.getBalance()));
		statusView.setText("订单状态:" + orderDetail.getOrder().getStatusName());
		
		// The status id picks the action: 0 pays, 1 to 3 cancel, 4 confirms receipt, 5 to 8 hide
		// the button, and 9 refunds. Status 12 adds the refund rejection reason to the status
		// text. Ids not listed leave the button as the layout defined it.
		switch (orderDetail.getOrder().getStatusId()) {
		case 0:
			setupPayAction();
			break;
		case 1:
		case 2:
		case 3:
			actionButton.setText("取消订单");
			actionButton.setBackgroundResource(R.drawable.btn_red_normal);
			actionButton.setOnClickListener(new CancelOrderClickListener(this));
			break;
		case 4:
			actionButton.setText("确认收货");
			actionButton.setBackgroundResource(R.drawable.btn_blue_normal);
			actionButton.setOnClickListener(new MyOrderDetailRetryListener(this));
			break;
		case 5:
			actionButton.setVisibility(View.INVISIBLE);
			break;
		case 6:
		case 7:
		case 8:
			actionButton.setVisibility(View.INVISIBLE);
			break;
		case 9:
			actionButton.setText("退货");
			actionButton.setBackgroundResource(R.drawable.btn_orange_normal);
			actionButton.setOnClickListener(new RefundNavListener(this));
			break;
		case 12:
			statusView.setText("订单状态:" + orderDetail.getOrder().getStatusName() 
					+ "(" + orderDetail.getRefundmentRejectReson() + ")");
			break;
		}
		// The payment method name comes from mapping the order's payment method id through
		// PayMethod.valueOf.
		paymentMethodView.setText("支付方式：" + PayMethod.valueOf(orderBean.getPaymentMethodId()).getName());
	}

	/**
	 * Confirms receipt of the order. The password is encrypted together with the current timestamp
	 * and paired with a validate code, so each request carries fresh credentials. The call goes
	 * through HttpsSoapTask, and its reply returns to onSuccess under the name OrderConfirm.
	 */
	final void confirmOrder() {
		showProgressDialog("正在提交...");
		
		Map<String, Object> params = new HashMap<String, Object>();
		
		params.put("orderId", "" + orderId);
		params.put("userId", "" + getCurrentUser().getId());
		
		Timestamp now = new Timestamp(System.currentTimeMillis());

		PasswordEncryptor encryptor = new PasswordEncryptor(getCurrentUser().getMd5PwdStr(), now, true);
		
		params.put("password", encryptor.getEncryptedPassword());
		params.put("validateCode", "" + encryptor.getValidateCode());

		SoapLauncher.launch("OrderConfirm", new HttpsSoapTask(this, "OrderConfirm"), params);
	}

	/**
	 * Builds the same id and credential parameters as confirmOrder, but calls OrdersUserVoid to
	 * cancel the order.
	 */
	final void cancelOrder() {
		showProgressDialog("正在取消订单...");
		
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("orderId", "" + orderId);
		params.put("userId", "" + getCurrentUser().getId());
		
		Timestamp now = new Timestamp(System.currentTimeMillis());
		
		PasswordEncryptor encryptor = new PasswordEncryptor(getCurrentUser().getMd5PwdStr(), now, true);
		
		params.put("password", encryptor.getEncryptedPassword());
		params.put("validateCode", "" + encryptor.getValidateCode());
		SoapLauncher.launch("OrdersUserVoid", new HttpsSoapTask(this, "OrdersUserVoid"), params);
	}

	/**
	 * The load sends only the order id through the plain SoapRequestTask. The two write calls
	 * instead carry user credentials over HttpsSoapTask.
	 */
	private void loadOrderDetail() {
		showProgressDialog("正在加载...");
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("orderId", "" + orderId);
		SoapLauncher.launch("OrderGetById", new SoapRequestTask(this, "OrderGetById"), params);
	}

	/**
	 * Shared by all three calls: it closes the progress dialog that each call opened and toasts
	 * the error message.
	 */
	@Override
	public void onFailure(ZLException error, String methodName) {
		dismissProgressDialog();
		showToast(error.getMessage());
	}

	@Override
	public void onSuccess(SoapResult result, String methodName) {
		dismissProgressDialog();
		WsdlBean wsdlBean = JsonUtil.fromJson(result.getValue().toString(), WsdlBean.class);
		// When the server marks a reply unsuccessful, only its message is shown, for any of the
		// three methods.
		if (wsdlBean.isSuccessed()) {
			if (methodName.equals("OrderGetById")) {
				orderDetail = wsdlBean.getBean(MyOrderDetailBean.class);
				// Stamps the id this screen was opened with onto the parsed bean.
				orderDetail.setOrderId(orderId);
				fillOrderDetail();
			} else if (methodName.equals("OrdersUserVoid") || methodName.equals("OrderConfirm")) {
				Intent intent = new Intent(getActivity(), MainActivity.class);
				// The enum constant's name is passed as TO_FRAGMENT to name the MainActivity
				// fragment to show.
				intent.putExtra("TO_FRAGMENT", MainFragment.我的.toString());
				getActivity().startActivity(intent);
				finish();
			}
		} else {
			showToast(wsdlBean.getMessage());
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_order_detail);
		getTitleText().setText("订单详情");
		// Without an ORDER_ID extra the id is -1, and the load still sends it.
		orderId = getIntent().getLongExtra("ORDER_ID", -1);
		// Views must be bound before the load starts, because its reply writes into them.
		findViews();
		loadOrderDetail();
	}

}
