/*
 * Shows the current user's recent orders in a pull-to-refresh list, fetched in pages of eight.
 * Requests go through SoapLauncher with the ListLoadMethod name as their tag. The callbacks
 * rebuild the enum from that tag, and applyResult either replaces the rows (init, refresh) or
 * appends them (loadmore). The fragment owns the orders list, shares it with the adapter, and
 * notifies the adapter after each change.
 */
package com.ixnemex.storeapp.activity.main.myorder;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.activity.adapter.MyOrderAdapter;
import com.ixnemex.storeapp.bean.WsdlBean;
import com.ixnemex.storeapp.bean.myorder.MyOrderBean;
import com.ixnemex.storeapp.common.ListLoadMethod;
import com.ixnemex.storeapp.common.PullToRefreshHelper;
import com.ixnemex.storeapp.utils.JsonUtil;
import com.ixnemex.storeapp.utils.soap.SoapCallback;
import com.ixnemex.storeapp.utils.soap.SoapLauncher;
import com.ixnemex.storeapp.utils.soap.SoapRequestTask;
import com.ixnemex.storeapp.utils.soap.SoapResult;
import com.ixnemex.storeapp.utils.soap.ZLException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 最近订单页
 */
public class MyOrderRecentFragment extends Fragment implements
		PullToRefreshBase.OnRefreshListener2<ListView>, SoapCallback {

	/**
	 * Holds -1 until onCreateView reads the id of the activity's current user; every request sends
	 * this value.
	 */
	private int userId = -1;
	/** 父Activity */
	private MyOrderActivity activity;
	/** 下拉刷新 */
	private PullToRefreshListView listView;
	/** LIST */
	private List<MyOrderBean> orders;
	/** 适配器 */
	private MyOrderAdapter adapter;
	/** 当前页号 */
	private int pageIndex;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Requires the host to be MyOrderActivity, which provides the user, the progress dialog
		// and the toasts.
		activity = (MyOrderActivity) this.getActivity();
		userId = activity.getCurrentUser().getId();
		View rootView = inflater.inflate(R.layout.layout_my_order_list,
				container, false);
		// The list and adapter must exist before the first request, because its callback fills
		// them.
		this.initView(rootView);
		loadOrders(userId, 1, ListLoadMethod.init);
		return rootView;
	}

	/**
	 * 取得最近订单
	 * 
	 * @param userId
	 *            用户ID
	 * @param pageIndex
	 *            页号
	 * @param method
	 *            加载方式
	 */
	private void loadOrders(int userId, int pageIndex, ListLoadMethod method) {
		// The progress dialog covers only the initial load; pull gestures show their own indicator
		// instead.
		if (method == ListLoadMethod.init) {
			this.activity.showProgressDialog("正在加载...");
		}
		Map<String, Object> argMap = new HashMap<String, Object>();
		argMap.put("userId", userId);
		argMap.put("pageIndex", pageIndex);
		// Keep this 8 in step with the page size given to PullToRefreshHelper.setRefreshMode in
		// applyResult.
		argMap.put("pageSize", 8);
		// Tagging the task with method.toString(), such as "refresh", lets the callbacks tell
		// which kind of load finished.
		SoapLauncher.launch("OrdersGetRecentlyByUserId",
				new SoapRequestTask(this, method.toString()), argMap);
	}

	private void initView(View rootView) {
		this.listView = (PullToRefreshListView) rootView
				.findViewById(R.id.list);
		this.orders = new ArrayList<MyOrderBean>();
		this.adapter = new MyOrderAdapter(this.activity, orders);
		this.listView.setAdapter(this.adapter);
		this.listView.setOnRefreshListener(this);
		this.listView.setOnItemClickListener(adapter);
		// Added beside the list in its parent and set as its empty view, so it shows when there
		// are no rows. Its button opens the home screen instead of retrying.
		View emptyView = View.inflate(this.getActivity(),
				R.layout.layout_my_order_list_empty, null);
		Button refreshButton = (Button) emptyView.findViewById(R.id.btnRefresh);
		TextView messageTv = (TextView) emptyView
				.findViewById(R.id.txtMessage);
		messageTv.setText("在过去的一月内，您没有任何购买记录");
		refreshButton.setOnClickListener(new RecentEmptyGoHomeListener(this));
		ViewGroup parent = (ViewGroup) this.listView.getParent();
		parent.addView(emptyView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.
				FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT));
		this.listView.setEmptyView(emptyView);
	}

	/**
	 * 回显操作结果
	 * 
	 * @param success
	 *            操作是否成功
	 * @param method
	 *            操作
	 * @param orders
	 *            待显示的数据列表
	 */
	private void applyResult(boolean success, ListLoadMethod method,
			List<MyOrderBean> orders) {
		// A failed load only stops the dialog or pull indicator; existing rows and pageIndex are
		// kept.
		if (!success) {
			switch (method) {
			case init:
				this.activity.dismissProgressDialog();
				break;
			case refresh:
			case loadmore:
				this.listView.onRefreshComplete();
				break;
			}
		} else {
			switch (method) {
			case init:
				this.pageIndex = 1;
				this.orders.clear();
				this.orders.addAll(orders);
				this.adapter.notifyDataSetChanged();
				this.activity.dismissProgressDialog();
				break;
			case refresh:
				this.pageIndex = 1;
				this.orders.clear();
				this.orders.addAll(orders);
				this.adapter.notifyDataSetChanged();
				this.listView.onRefreshComplete();
				break;
			// Example: with pageIndex 3, a successful pull-up has loaded page 4, so pageIndex
			// becomes 4 and the new orders go at the end.
			case loadmore:
				this.pageIndex++;
				this.orders.addAll(orders);
				this.adapter.notifyDataSetChanged();
				this.listView.onRefreshComplete();
				break;
			}
			// Called after any successful load with only the newly fetched page, not the
			// accumulated list.
			PullToRefreshHelper.setRefreshMode(8, this.listView, method,
					orders);
			PullToRefreshHelper.updateLastRefreshTime(this.listView, method);
		}
	}

	@Override
	public void onFailure(ZLException e, String tag) {
		this.activity.showToast("下载失败:" + e.getMessage());
		// The tag always comes from loadOrders as an enum name; any other string would make
		// valueOf throw.
		this.applyResult(false, ListLoadMethod.valueOf(tag), null);
	}

	@Override
	public void onSuccess(SoapResult result, String tag) {
		// The result value is JSON for a WsdlBean. When isSuccessed is false, the server's message
		// is shown and the load is treated as failed.
		WsdlBean wsdlBean = JsonUtil.fromJson(result.getValue().toString(),
				WsdlBean.class);
		if (wsdlBean.isSuccessed()) {
			List<MyOrderBean> orders = wsdlBean.getBeans(MyOrderBean.class);
			this.applyResult(true, ListLoadMethod.valueOf(tag), orders);
		} else {
			this.activity.showToast("下载失败:" + wsdlBean.getMessage());
			this.applyResult(false, ListLoadMethod.valueOf(tag), null);
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Starts again from page 1; the list keeps its rows until the response replaces them.
		this.loadOrders(userId, 1, ListLoadMethod.refresh);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Asks for the page after the last one that loaded successfully.
		this.loadOrders(userId, this.pageIndex + 1, ListLoadMethod.loadmore);
	}
}
