/*
 * Shows the current user's messages in a pull-to-refresh list, 15 per page, from the
 * UserMessagesGetByUserId SOAP service. loadMessages tags each request with its ListLoadMethod
 * name, and the reply comes back through onSuccess or onFailure to applyResult. applyResult
 * replaces the list on init or refresh, appends on load-more, and closes the matching loading
 * indicator. Finishing always reports RESULT_OK to the caller.
 */
package com.ixnemex.storeapp.activity.main.mine;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.activity.BaseActivity;
import com.ixnemex.storeapp.activity.adapter.UserMessageAdapter;
import com.ixnemex.storeapp.bean.WsdlBean;
import com.ixnemex.storeapp.bean.userinfo.UserMessage;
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

public class MyMessageActivity extends BaseActivity implements
		OnRefreshListener2<ListView>, SoapCallback {

	private int userId = -1;
	/**
	 * Last page applied: 1 after init or refresh, plus one after each successful load-more.
	 */
	private int page;

	// views
	private PullToRefreshListView refreshList;

	// objs
	private UserMessageAdapter adapter;
	private List<UserMessage> messages;

	/**
	 * Only the first load shows the progress dialog; refresh and load-more rely on the list's pull
	 * indicator.
	 */
	private void loadMessages(int userId, int p, ListLoadMethod method) {
		if (method == ListLoadMethod.init) {
			showProgressDialog("正在加载...");
		}
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userId", userId);
		params.put("pageIndex", p);
		params.put("pageSize", 15);

		SoapRequestTask task = new SoapRequestTask(this, method.toString());

		SoapLauncher.launch("UserMessagesGetByUserId", task, params);
	}

	/**
	 * A failure only closes the indicator, so page and messages stay unchanged. Example: with page
	 * 1 shown, a pull-up asks for page 2. On failure the next pull-up retries page 2; on success
	 * page becomes 2.
	 */
	private void applyResult(boolean suc, ListLoadMethod method,
			List<UserMessage> list) {
		if (!suc) {
			switch (method) {
			case init:
				dismissProgressDialog();
				break;
			case refresh:
				refreshList.onRefreshComplete();
				break;
			case loadmore:
				refreshList.onRefreshComplete();
				break;
			default:
				break;
			}
		} else {
			switch (method) {
			case init:
				page = 1;
				messages.clear();
				messages.addAll(list);
				adapter.notifyDataSetChanged();
				dismissProgressDialog();
				// The empty view is inflated and added to the parent once, then reused on later
				// refreshes.
				showEmptyView();
				break;
			case refresh:
				page = 1;
				messages.clear();
				messages.addAll(list);
				adapter.notifyDataSetChanged();
				refreshList.onRefreshComplete();
				// Only init and refresh attach the empty view. Until one of them succeeds, nothing
				// is shown for an empty list, including while the first page loads.
				showEmptyView();
				break;
			case loadmore:
				page++;
				messages.addAll(list);
				adapter.notifyDataSetChanged();
				refreshList.onRefreshComplete();
				break;
			default:
				break;
			}
			// Shares the page size of 15 with loadMessages, so both must change together.
			PullToRefreshHelper.setRefreshMode(15,
					refreshList, method, list);
			PullToRefreshHelper.updateLastRefreshTime(refreshList, method);
		}
	}

	private void initViews() {
		refreshList = (PullToRefreshListView) findViewById(R.id.mymsg_refresh_list);

		messages = new ArrayList<UserMessage>();
		adapter = new UserMessageAdapter(messages, this);
		refreshList.setAdapter(adapter);
		refreshList.setOnRefreshListener(this);
		// The adapter itself receives item clicks.
		refreshList.setOnItemClickListener(adapter); // listview点击监听
	}

	// 设置空的布局样式
	private void showEmptyView() {
		// Stops another empty layout from being stacked into the parent on every refresh.
		if (refreshList.getRefreshableView().getEmptyView() != null) {
			return;
		}
		View view = View.inflate(this, R.layout.view_empty_my_message, null);
		ViewGroup group = (ViewGroup) refreshList.getParent();
		group.addView(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		refreshList.setEmptyView(view);
	}

	/*****************************************************
	 * ********************* activity method ******************
	 *****************************************************/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTitleText().setText("我的消息");
		// Read before the first load, since every later pull reuses this field.
		userId = getCurrentUser().getId();
		setContentView(R.layout.ac_mymsg);

		initViews();

		loadMessages(userId, 1, ListLoadMethod.init);
	}

	/*****************************************************
	 * ********************* callback method ******************
	 *****************************************************/
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		loadMessages(userId, 1, ListLoadMethod.refresh);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Asks for the page after the last successful one; page moves only when that result is
		// applied.
		loadMessages(userId, page + 1, ListLoadMethod.loadmore);
	}

	@Override
	public void onFailure(ZLException exception, String tag) {
		showToast("下载失败:" + exception.getMessage());
		// valueOf turns the tag back into the ListLoadMethod name set in loadMessages, and any
		// other tag string makes it throw.
		applyResult(false, ListLoadMethod.valueOf(tag), null);
	}

	@Override
	public void onSuccess(SoapResult result, String tag) {
		WsdlBean bean = JsonUtil.fromJson(result.getValue().toString(),
				WsdlBean.class);
		// An unsuccessful reply is treated like a failure, with the server's message in the toast.
		if (bean.isSuccessed()) {
			List<UserMessage> list = bean.getBeans(UserMessage.class);
			applyResult(true, ListLoadMethod.valueOf(tag), list);
		} else {
			showToast("下载失败:" + bean.getMessage());
			applyResult(false, ListLoadMethod.valueOf(tag), null);
		}
	}

	@Override
	public void finish() {
		// the result must be set before finishing to reach the caller
		setResult(RESULT_OK);
		super.finish();
	}
}
