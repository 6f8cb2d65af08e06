/*
 * Shows the tracking history of one order in a pull-to-refresh list, with payment, carrier and
 * delivery-man details above it; the order number arrives in the TATG_ORDER_NUMBER extra.
 * requestTracking passes the ListLoadMethod name as the task's method name, so onSuccess and
 * onFailure can tell whether a reply belongs to the first load or to a pull refresh.
 * applyTrackingResult then refills the list shared with the adapter and stops the matching
 * indicator. Tapping the delivery-man panel opens a dialog offering to call the stored mobile
 * number.
 */
package com.ixnemex.storeapp.activity.main.myorder;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.activity.BaseActivity;
import com.ixnemex.storeapp.activity.adapter.OrderTrackAdapter;
import com.ixnemex.storeapp.bean.WsdlBean;
import com.ixnemex.storeapp.bean.myorder.OrderTrackBean;
import com.ixnemex.storeapp.bean.myorder.OrderTrackMsgBean;
import com.ixnemex.storeapp.common.ListLoadMethod;
import com.ixnemex.storeapp.common.PullToRefreshHelper;
import com.ixnemex.storeapp.utils.JsonUtil;
import com.ixnemex.storeapp.utils.image.ImageLoader;
import com.ixnemex.storeapp.utils.image.RoundedImageView;
import com.ixnemex.storeapp.utils.soap.SoapCallback;
import com.ixnemex.storeapp.utils.soap.SoapLauncher;
import com.ixnemex.storeapp.utils.soap.SoapRequestTask;
import com.ixnemex.storeapp.utils.soap.SoapResult;
import com.ixnemex.storeapp.utils.soap.ZLException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyOrderTrackActivity extends BaseActivity implements OnClickListener, SoapCallback {

	private List<OrderTrackMsgBean> trackingMessages;
	private OrderTrackAdapter adapter;
	private PullToRefreshListView refreshListView;
	
	private TextView paymentTermsView, carrierView, orderNumberView;
	private RelativeLayout deliveryManLayout;
	private RoundedImageView deliveryManAvatar;
	private TextView deliveryManNameView, deliveryManPhoneView;
	String deliveryManMobile;
	
	void requestTracking(ListLoadMethod method, String orderNumber) {
		if (method == ListLoadMethod.init) {
			// Only the first load shows a progress dialog, and a refresh relies on the list's own
			// pull indicator.
			showProgressDialog("正在加载...");
		}
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("orderNumber", orderNumber);
		// The task is named after the load method rather than the SOAP call. Both callbacks turn
		// that name back with ListLoadMethod.valueOf, so the name must be a valid constant name.
		SoapLauncher.launch("OrdersTrackingGetByOrdersId", new SoapRequestTask(this, method.toString()), params);
	}

	/**
	 * On failure this only stops the indicator and leaves the list as it was. Load methods other
	 * than init and refresh change nothing on either path.
	 */
	private void applyTrackingResult(boolean success, ListLoadMethod method, List<OrderTrackMsgBean> trackingMessages) {
		if (!success) {
			switch (method) {
			case init:
				dismissProgressDialog();
				break;
			case refresh:
				refreshListView.onRefreshComplete();
				break;

			default:
				break;
			}
		} else {
			switch (method) {
			case init:
				// Clears and refills the same list object the adapter was built with, so
				// notifyDataSetChanged is enough to show the new rows.
				this.trackingMessages.clear();
				this.trackingMessages.addAll(trackingMessages);
				adapter.notifyDataSetChanged();
				dismissProgressDialog();
				break;
			// A successful refresh refills the list as init does, then ends the pull animation.
			case refresh:
				this.trackingMessages.clear();
				this.trackingMessages.addAll(trackingMessages);
				adapter.notifyDataSetChanged();
				refreshListView.onRefreshComplete();
				break;
			}
		}
	}

	String orderNumber;
	private void initViews() {
		refreshListView = (PullToRefreshListView) findViewById(R.id.activity_my_order_track_list);
		// Only pulling from the top is enabled, so the list can refresh but never loads more.
		refreshListView.setMode(Mode.PULL_FROM_START);
		TextView emptyView = new TextView(this);
		emptyView.setGravity(Gravity.CENTER);
		emptyView.setText("没有查询到该订单的跟踪信息");
		emptyView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		refreshListView.setEmptyView(emptyView);

		paymentTermsView = (TextView) findViewById(R.id.activity_my_order_track_payment_terms);
		carrierView = (TextView) findViewById(R.id.activity_my_order_track_carrier);
		orderNumberView = (TextView) findViewById(R.id.activity_my_order_track_order_number);
		
		trackingMessages = new ArrayList<OrderTrackMsgBean>();
		adapter = new OrderTrackAdapter(trackingMessages);
		refreshListView.setAdapter(adapter);
		
		// Refresh is wired only when an order number is present, which is why onCreate must read
		// the extra before calling initViews.
		if (orderNumber != null && !orderNumber.isEmpty()) {
			refreshListView.setOnRefreshListener(new MyOrderTrackRefreshListener(this));
		}
		
		deliveryManLayout = (RelativeLayout) findViewById(R.id.activity_my_order_track_mobile_container);
		deliveryManLayout.setOnClickListener(this);
		deliveryManAvatar = (RoundedImageView) findViewById(R.id.activity_my_order_track_mobile_avatar);
		deliveryManNameView = (TextView) findViewById(R.id.activity_my_order_track_mobile_name);
		deliveryManPhoneView = (TextView) findViewById(R.id.activity_my_order_track_mobile_phone);
	}

	@Override
	public void onFailure(ZLException error, String methodName) {
		showToast("失败:" + error.getMessage());
		applyTrackingResult(false, ListLoadMethod.valueOf(methodName), null);
	}

	@Override
	public void onSuccess(SoapResult result, String methodName) {
		 
		WsdlBean wsdlBean = JsonUtil.fromJson(result.getValue().toString(), WsdlBean.class);
		ListLoadMethod method = ListLoadMethod.valueOf(methodName);
		if (wsdlBean.isSuccessed()) {
			OrderTrackBean orderTrack = wsdlBean.getBean(OrderTrackBean.class);
			
			paymentTermsView.setText("支付方式：" + orderTrack.getPaymentTerms());
			carrierView.setText("承  运  人：" + orderTrack.getPaymentTermsMan());
			orderNumberView.setText("订  单  号：" + orderTrack.getOrderNumber());
			
			// A delivery-man id of 0 means none is assigned, and the panel keeps its layout
			// visibility.
			if (orderTrack.getDeliveryMan().getId() != 0) {
				deliveryManLayout.setVisibility(View.VISIBLE);
				ImageLoader.display("" + orderTrack.getDeliveryMan().getHeadUrl(), deliveryManAvatar);
				deliveryManNameView.setText("配送员：" + orderTrack.getDeliveryMan().getRealName());
				deliveryManPhoneView.setText("电话：" + orderTrack.getDeliveryMan().getMobile());
				// Kept for callDeliveryMan, and onClick does nothing until this is set.
				deliveryManMobile = orderTrack.getDeliveryMan().getMobile();
			}
			
			List<OrderTrackMsgBean> trackingMessages = orderTrack.getOrderTrackingses();
			// A reply with no tracking entries takes the failure path. The list keeps its old
			// rows, or shows the empty view on the first load, yet the last refresh time is still
			// updated.
			if (trackingMessages == null || trackingMessages.isEmpty()) {
				applyTrackingResult(false, method, null);
				PullToRefreshHelper.updateLastRefreshTime(refreshListView, method);
			} else {
				applyTrackingResult(true, method, trackingMessages);
				PullToRefreshHelper.updateLastRefreshTime(refreshListView, method);
			}
		} else {
			showToast("下载失败:" + wsdlBean.getMessage());
			applyTrackingResult(false, method, null);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_my_order_track_mobile_container:
			if (deliveryManMobile != null) {
				callDeliveryMan();
			}
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTitleText().setText("订单跟踪");
		setContentView(R.layout.activity_my_order_track);
		orderNumber = getIntent().getStringExtra("TATG_ORDER_NUMBER");
		initViews();
		requestTracking(ListLoadMethod.init, orderNumber);
	}

	/**
	 * Shows the stored number in a dialog. Confirming hands off to CallPhoneListener, and
	 * cancelling hands off to DismissDialogListener2.
	 */
	protected void callDeliveryMan() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("" + deliveryManMobile);
		builder.setTitle("拨号");
		builder.setPositiveButton("确认", new CallPhoneListener(this));
		builder.setNegativeButton("取消", new DismissDialogListener2(this));
		builder.create().show();
	}

}
