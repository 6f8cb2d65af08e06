/*
 * Shows the upcoming seckill goods in a pull-to-refresh list in SecActivity's second tab. Each
 * load sends a SecKillGetAllBean for the district of the company address and the activity's page
 * index to the SecKillGetAll_new service. The load kind (init, refresh or loadmore) rides along as
 * the method tag, and onSuccess and onFailure use it to decide how handleResult updates the list.
 */
package com.ixnemex.storeapp.ac.sec;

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
import com.ixnemex.storeapp.App;
import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.activity.adapter.SecListAdapter;
import com.ixnemex.storeapp.bean.WsdlBean;
import com.ixnemex.storeapp.bean.seckill.SecKillBean;
import com.ixnemex.storeapp.bean.seckill.SecKillGetAllBean;
import com.ixnemex.storeapp.common.ListLoadMethod;
import com.ixnemex.storeapp.common.PullToRefreshHelper;
import com.ixnemex.storeapp.db.entity.AddressCompanyEntity;
import com.ixnemex.storeapp.utils.JsonUtil;
import com.ixnemex.storeapp.utils.soap.SoapCallback;
import com.ixnemex.storeapp.utils.soap.SoapLauncher;
import com.ixnemex.storeapp.utils.soap.SoapRequestTask;
import com.ixnemex.storeapp.utils.soap.SoapResult;
import com.ixnemex.storeapp.utils.soap.ZLException;

import java.util.HashMap;
import java.util.Map;

public class SecKillListFragment extends Fragment implements
		PullToRefreshBase.OnRefreshListener2<ListView>, SoapCallback {

	private PullToRefreshListView listView;
	private SecListAdapter adapter;
	SecActivity activity;
	/**
	 * Number of goods asked for per page, which is also passed to the refresh-mode helper after
	 * each load.
	 */
	private int pageSize = 16;

	private void loadGoods(int pageIndex, ListLoadMethod method) {
		AddressCompanyEntity address = App.getInstance().getCompanyAddress();
		// With no company address the load is dropped silently and no dialog is shown.
		if (address == null)
			return;
		// Only the first load shows a progress dialog; refresh and loadmore rely on the pull
		// indicator.
		if (method == ListLoadMethod.init)
			activity.showProgressDialog("正在请求数据...");
		// The enum's string is the method tag that onSuccess reads back with
		// ListLoadMethod.valueOf, so it must be the constant's name.
		SoapRequestTask task = new SoapRequestTask(this, method.toString());
		Map<String, Object> params = new HashMap<String, Object>();
		SecKillGetAllBean bean = new SecKillGetAllBean();
		bean.setDistrictId(address.getDistrictId());
		bean.setPageIndex(pageIndex);
		bean.setPageSize(pageSize);
		bean.setType(0);
		// The bean is sent as a single JSON string under the json parameter.
		params.put("json", JsonUtil.toJson(bean));
		SoapLauncher.launch("SecKillGetAll_new", task, params);
	}

	private void initView(View v) {
		listView = (PullToRefreshListView) v
				.findViewById(R.id.seckill_list);
		adapter = new SecListAdapter(this.activity);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(adapter);
		listView.setOnRefreshListener(this);

		// The empty view is added to the list's parent so it fills it, then registered so it shows
		// only while the adapter has no items.
		View emptyView = View.inflate(getActivity(), R.layout.activity_empty, null);
		Button btnWith = (Button) emptyView.findViewById(R.id.emptyBtn);
		TextView tvWith = (TextView) emptyView.findViewById(R.id.emptyTv);
		tvWith.setText("当前没有即将开始秒杀的商品");
		btnWith.setText("去正在秒杀看看");
		btnWith.setOnClickListener(new GoToOngoingTabListener(this));
		ViewGroup parentPull = (ViewGroup) listView.getParent();
		parentPull.addView(emptyView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		listView.setEmptyView(emptyView);
	}

	private void handleResult(boolean success, ListLoadMethod loadMethod,
			SecKillBean result) {
		// Stored even on failure, when the value is null.
		activity.setSeckillBean(result);
		if (!success) {
			switch (loadMethod) {
			case init:
				activity.dismissProgressDialog();
				break;
			case refresh:
				listView.onRefreshComplete();
				listView.onRefreshComplete();
				break;
			// A failed loadmore undoes the page increment from onPullUpToRefresh, for example page
			// 3 back to 2.
			case loadmore:
				activity.setPageIndex(activity.getPageIndex() - 1);
				listView.onRefreshComplete();
				listView.onRefreshComplete();
				break;
			}
			return;
		}
		// init and refresh replace both the adapter data and the activity's cached list; loadmore
		// appends to the adapter only, so the cache keeps the last first page.
		switch (loadMethod) {
		case init:
			activity.dismissProgressDialog();
			activity.setFutureGoods(result.getUnBegined());
			adapter.setData(result.getUnBegined(),
					SecListAdapter.SecKind.FUT);
			adapter.notifyDataSetChanged();
			break;
		case refresh:
			activity.setFutureGoods(result.getUnBegined());
			adapter.setData(result.getUnBegined(),
					SecListAdapter.SecKind.FUT);
			adapter.notifyDataSetChanged();
			listView.onRefreshComplete();
			break;
		case loadmore:
			adapter.appendData(result.getUnBegined(),
					SecListAdapter.SecKind.FUT);
			adapter.notifyDataSetChanged();
			listView.onRefreshComplete();
			break;
		}

		// Runs only on success, giving the helper the page size, the load kind and this page's
		// goods before the last refresh time is updated.
		PullToRefreshHelper.setRefreshMode(this.pageSize, listView, loadMethod,
				result.getUnBegined());
		PullToRefreshHelper.updateLastRefreshTime(listView, loadMethod);
	}

	@Override
	public void onFailure(ZLException e, String invokeMethod) {
		// Resets both the dialog and the pull indicator whatever the load kind, so one path serves
		// all three.
		activity.dismissProgressDialog();
		listView.onRefreshComplete();
		// For example, a failed request for page 2 sets the index back to 1.
		if (ListLoadMethod.loadmore.toString().equals(invokeMethod))
			activity.setPageIndex(activity.getPageIndex() - 1);
		activity.showToast("获取数据失败:" + e.getMessage());
	}

	@Override
	public void onSuccess(SoapResult result, String invokeMethod) {
		WsdlBean wsdl = JsonUtil.fromJson(result.getValue().toString(),
				WsdlBean.class);
		// The payload is read as a SecKillBean only when the reply's success flag is set.
		if (wsdl.isSuccessed()) {
			SecKillBean rtn = wsdl.getBean(SecKillBean.class);
			handleResult(true, ListLoadMethod.valueOf(invokeMethod), rtn);
		} else {
			handleResult(false, ListLoadMethod.valueOf(invokeMethod), null);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		activity = (SecActivity) this.getActivity();
		View v = inflater.inflate(R.layout.activity_secfuts, container, false);

		initView(v);
		// Reuses goods cached in the activity when the view is rebuilt, and loads from the server
		// only when there are none.
		if (activity.getFutureGoods() == null
				|| activity.getFutureGoods().size() <= 0) {
			loadGoods(activity.getPageIndex(), ListLoadMethod.init);
		} else {
			adapter.setData(activity.getFutureGoods(),
					SecListAdapter.SecKind.FUT);
			adapter.notifyDataSetChanged();
		}
		return v;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pull-down always starts again from page 1.
		activity.setPageIndex(1);
		loadGoods(activity.getPageIndex(), ListLoadMethod.refresh);

	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// The page index goes up before the request, and moves back if that page fails to load.
		activity.setPageIndex(activity.getPageIndex() + 1);
		loadGoods(activity.getPageIndex(), ListLoadMethod.loadmore);
	}

}
