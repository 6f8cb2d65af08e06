/*
 * Shows the current user's balance and a paged list of balance records from the
 * UserBalanceGetByUserId SOAP service. The balance figure comes from saved state or the launching
 * intent, and it is written to the screen only once, in initViews. loadBalances fills the list,
 * and its reply comes back through onSuccess or onFailure to applyResult. Each request carries its
 * ListLoadMethod name as the task tag, and applyResult uses that method to decide whether to
 * replace or extend the list and which loading indicator to close.
 */
package com.ixnemex.storeapp.activity.main.mine;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.activity.BaseActivity;
import com.ixnemex.storeapp.activity.adapter.BalanceAdapter;
import com.ixnemex.storeapp.bean.WsdlBean;
import com.ixnemex.storeapp.bean.userinfo.UserBalanceBean;
import com.ixnemex.storeapp.common.ListLoadMethod;
import com.ixnemex.storeapp.common.PullToRefreshHelper;
import com.ixnemex.storeapp.utils.JsonUtil;
import com.ixnemex.storeapp.utils.NumberFormatUtil;
import com.ixnemex.storeapp.utils.soap.SoapCallback;
import com.ixnemex.storeapp.utils.soap.SoapLauncher;
import com.ixnemex.storeapp.utils.soap.SoapRequestTask;
import com.ixnemex.storeapp.utils.soap.SoapResult;
import com.ixnemex.storeapp.utils.soap.ZLException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BleanceActivity extends BaseActivity implements
		OnRefreshListener2<ListView>, SoapCallback {

	private int userId = -1;
	/**
	 * Last page applied to the list: set to 1 after an init or refresh, and raised by one after
	 * each successful load-more.
	 */
	private int page;
	private double balance = 0;

	// views
	private PullToRefreshListView refreshList;
	private TextView balanceText;

	// objs
	private BalanceAdapter adapter;
	private List<UserBalanceBean> balances;

	/**
	 * Asks for 15 records of page p. Only the first load shows the blocking progress dialog,
	 * because refresh and load-more use the list's pull indicator. The method's enum name goes to
	 * the task as its tag so the callback can tell which kind of load it answers.
	 */
	private void loadBalances(int userId, int p, ListLoadMethod method) {
		if (method == ListLoadMethod.init) {
			showProgressDialog("正在加载...");
		}
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userId", userId);
		params.put("pageIndex", p);
		params.put("pageSize", 15);

		SoapRequestTask task = new SoapRequestTask(this, method.toString());

		SoapLauncher.launch("UserBalanceGetByUserId", task, params);
	}

	/**
	 * On failure this only closes the indicator the load opened, so the list and page stay as they
	 * were. Example: with page 1 shown, a pull-up asks for page 2. If it fails, page stays 1 and
	 * the next pull-up asks for page 2 again; if it succeeds, page becomes 2.
	 */
	private void applyResult(boolean suc, ListLoadMethod method,
			List<UserBalanceBean> list) {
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
				balances.clear();
				balances.addAll(list);
				adapter.notifyDataSetChanged();
				dismissProgressDialog();
				break;
			case refresh:
				page = 1;
				balances.clear();
				balances.addAll(list);
				adapter.notifyDataSetChanged();
				refreshList.onRefreshComplete();
				break;
			case loadmore:
				page++;
				balances.addAll(list);
				adapter.notifyDataSetChanged();
				refreshList.onRefreshComplete();
				break;
			default:
				break;
			}
			// Runs only after a success, with the same page size of 15 that loadBalances sends, so
			// changing one value means changing both.
			PullToRefreshHelper.setRefreshMode(15,
					refreshList, method, list);
			PullToRefreshHelper.updateLastRefreshTime(refreshList, method);
		}
	}

	private void initViews() {
		refreshList = (PullToRefreshListView) findViewById(R.id.bleance_list);

		balances = new ArrayList<UserBalanceBean>();
		adapter = new BalanceAdapter(balances);
		refreshList.setAdapter(adapter);
		refreshList.setOnRefreshListener(this);
		balanceText = (TextView) findViewById(R.id.ass_bleance_txt);
		// Formatted once here, so balance must be set before initViews runs; later changes to the
		// field do not reach this text.
		balanceText.setText("￥" + NumberFormatUtil.formatDecimal(balance));
	}

	/*****************************************************
	 * ********************* activity method ******************
	 *****************************************************/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_bleance);
		// Read before the first load because every request, including later pulls, reuses this
		// field.
		userId = getCurrentUser().getId();
		getTitleText().setText("消费记录");

		// A restored state wins over the intent extra; with neither, the balance shows as 0.
		if (savedInstanceState != null && !savedInstanceState.isEmpty()) {
			balance = savedInstanceState.getDouble("bleance");
		} else {
			Intent intent = getIntent();
			balance = intent.getDoubleExtra("BLEANCE_TAG", 0.0);
		}

		initViews();
		loadBalances(userId, 1, ListLoadMethod.init);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putDouble("bleance", balance);
	}

	/*****************************************************
	 * ********************* callback method ******************
	 *****************************************************/
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		loadBalances(userId, 1, ListLoadMethod.refresh);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Asks for the page after the last successful one; page itself moves only when that result
		// is applied.
		loadBalances(userId, page + 1, ListLoadMethod.loadmore);
	}

	@Override
	public void onFailure(ZLException exception, String tag) {
		showToast("下载失败:" + exception.toString());
		// valueOf turns the tag back into the ListLoadMethod name set in loadBalances, and it
		// throws for any other string.
		applyResult(false, ListLoadMethod.valueOf(tag), null);
	}

	@Override
	public void onSuccess(SoapResult result, String tag) {
		// A reply flagged unsuccessful is handled like a network failure, except that the toast
		// shows the server's message.
		WsdlBean bean = JsonUtil.fromJson(result.getValue().toString(),
				WsdlBean.class);
		if (bean.isSuccessed()) {
			List<UserBalanceBean> list = bean.getBeans(UserBalanceBean.class);
			applyResult(true, ListLoadMethod.valueOf(tag), list);
		} else {
			showToast("下载失败:" + bean.getMessage());
			applyResult(false, ListLoadMethod.valueOf(tag), null);
		}
	}

}
