/*
 * Shows the user's orders from the past month in a paged pull-to-refresh list loaded from the
 * OrdersGetRecentlyByUserId_New SOAP call. The first page loads in onCreateView, pulling down
 * reloads page 1, and pulling up requests pageIndex + 1. The ListLoadMethod name travels with each
 * request as the command and is restored in the callbacks. applyResult then replaces or appends
 * rows and stops the matching indicator. MyOrderActivity.pendingPayment, a static flag, chooses
 * the SortType sent and the wording of the empty view.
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
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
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

public class RecentOrderFragment extends Fragment 
	implements OnRefreshListener2<ListView>,SoapCallback
{
	private MyOrderActivity activity ;
	private PullToRefreshListView listView ;
	private List<MyOrderBean> orders ;
	private MyOrderAdapter adapter;
	/**
	 * Page last shown. It resets to 1 on init and refresh and rises only after a successful
	 * load-more, so a failed pull-up asks for the same page again.
	 */
	private int pageIndex ;
	/**
	 * Stays -1 until onCreateView copies the current user's id; each pull reuses it.
	 */
	private int userId = -1;
	/**
	 * Only init opens the progress dialog, and applyResult must close it; the pull gestures show
	 * their own indicator instead.
	 */
	private void requestOrders(int userId, int pageIndex,ListLoadMethod method)
	{
		if (method == ListLoadMethod.init)
		{
			activity.showProgressDialog("正在加载...");
		}

		// The command string is how the callbacks learn which kind of load this was.
		SoapRequestTask task = new SoapRequestTask(this,method.toString());
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("userId", userId);
		map.put("pageIndex", pageIndex);
		// Keep this 8 in step with the 8 given to PullToRefreshHelper.setRefreshMode below.
		map.put("pageSize", 8);

		// The static flag is read on every request, so each page uses the mode in force at that
		// moment.
		if(MyOrderActivity.pendingPayment) {
			map.put("SortType", 0);
		} else {
			map.put("SortType",4);
		}

		Map<String , Object> params = new HashMap<String, Object>() ;
		// All paging and sort values travel as one JSON string under the json parameter.
		params.put("json", JsonUtil.toJson(map)) ;

		SoapLauncher.launch("OrdersGetRecentlyByUserId_New", task, params);
		
	}

	private void initViews(View layout)
	{
		listView = (PullToRefreshListView) layout.findViewById(R.id.listView1);

		orders = new ArrayList<MyOrderBean>();
		// The adapter shares the orders list, so applyResult only has to change that list and
		// notify; the adapter also receives item clicks.
		adapter = new MyOrderAdapter(activity, orders, true);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(RecentOrderFragment.this);
		listView.setOnItemClickListener(adapter) ;





		View view = View.inflate(getActivity(), R.layout.view_order_empty, null);
		Button btn = (Button)view.findViewById(R.id.button1) ;
		TextView txt1;
		txt1 = (TextView) view.findViewById(R.id.txt_NoOrder);

		if(MyOrderActivity.pendingPayment) {
			txt1.setText("在过去的一月内，您没有任何待支付记录");
		} else {
		txt1.setText("在过去的一月内，您没有任何待收货记录");
		}
		btn.setOnClickListener(new RecentEmptyGoHomeListener2(this));
		((ViewGroup) listView.getParent()).addView(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		listView.setEmptyView(view);
	}



	/**
	 * On failure, productsList is null and untouched; the shown rows remain and only the progress
	 * indicator for that method is closed.
	 */
	private void applyResult(boolean success, ListLoadMethod method,
			List<MyOrderBean> productsList) {

		if (success == false) {
			switch (method) {
			case init:
				activity.dismissProgressDialog();
				break;

			case refresh:
				listView.onRefreshComplete();
				break;

			case loadmore:
				listView.onRefreshComplete();
			}
			return;
		}

		// Init and refresh clear the rows and set page 1; loadmore appends. For example, if page 1
		// held 8 orders and page 2 returns 5, the list shows 13 and pageIndex becomes 2.
		switch (method) {
		case init:
			pageIndex = 1;
			orders.clear();
			orders.addAll(productsList);

			adapter.notifyDataSetChanged();
			activity.dismissProgressDialog();
			break;

		case refresh:
			pageIndex = 1;
			orders.clear();
			orders.addAll(productsList);
			adapter.notifyDataSetChanged();
			listView.onRefreshComplete();
			break;

		case loadmore:
			pageIndex++;
			orders.addAll(productsList);
			adapter.notifyDataSetChanged();
			listView.onRefreshComplete();
			break;
		}

		// Reached only on success, with the page size and the rows just loaded.
		PullToRefreshHelper.setRefreshMode(8, listView, method, productsList);
		PullToRefreshHelper.updateLastRefreshTime(listView, method);
	}
	
	@Override
	public void onFailure(ZLException error,String command)
	{
		activity.showToast("下载失败:" + error.getMessage());
		// The command is the enum name given in requestOrders, so valueOf maps it back to the load
		// that failed.
		applyResult(false, ListLoadMethod.valueOf(command), null);
	}
	
	@Override
	public void onSuccess(SoapResult result,String command)
	{
		// The reply is a JSON wrapper with a success flag, a message and rows; an unsuccessful
		// wrapper takes the same path as a network error.
		WsdlBean wsdl = JsonUtil.fromJson(result.getValue().toString(), WsdlBean.class) ;

		if (wsdl.isSuccessed())
		{
			List<MyOrderBean> beans = wsdl.getBeans(MyOrderBean.class) ;
			applyResult(true, ListLoadMethod.valueOf(command), beans);
		}
		else
		{
			activity.showToast("下载失败:" + wsdl.getMessage());
			applyResult(false, ListLoadMethod.valueOf(command), null);
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		// The host must be MyOrderActivity. activity and userId are set first, because initViews
		// and requestOrders both depend on them.
		activity = (MyOrderActivity) getActivity();
		
		userId = activity.getCurrentUser().getId();
		View layout = inflater.inflate(R.layout.fragment_shopping_cart,
				container, false);
		initViews(layout);
		requestOrders(userId,1,ListLoadMethod.init);
		
		return layout;
		
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		requestOrders(userId,1,ListLoadMethod.refresh);

	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// For example, with pageIndex 2 this requests page 3, and pageIndex becomes 3 only once
		// that page succeeds.
		requestOrders(userId,pageIndex + 1,ListLoadMethod.loadmore);
	}
	
}
