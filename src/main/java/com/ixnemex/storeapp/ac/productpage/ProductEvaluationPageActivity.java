/*
 * Lists a product's reviews with pull-to-refresh paging and shows the review count summary at the
 * top. onCreate reads the product id, builds the views, then starts two SOAP requests, one for
 * counts handled by EvaluationCountCallback and one for the first page. Each page request carries
 * its ListLoadMethod name as the tag, and the activity's callbacks turn it back into the enum.
 * onLoadFinished then replaces or extends the shared evaluations list and ends the matching dialog
 * or refresh indicator. The tab listeners call selectScoreType and loadEvaluations, so scoreType
 * shapes every later request.
 */
package com.ixnemex.storeapp.ac.productpage;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.activity.BaseActivity;
import com.ixnemex.storeapp.activity.adapter.EvaluationAdapter;
import com.ixnemex.storeapp.bean.WsdlBean;
import com.ixnemex.storeapp.bean.productdetail.EvaluationBean;
import com.ixnemex.storeapp.bean.productdetail.EvaluationsCountBean;
import com.ixnemex.storeapp.common.ListLoadMethod;
import com.ixnemex.storeapp.common.PullToRefreshHelper;
import com.ixnemex.storeapp.ctview.REvalutionView;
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

public class ProductEvaluationPageActivity extends BaseActivity
		implements OnRefreshListener2<ListView>, SoapCallback {

	private PullToRefreshListView listView;
	private List<EvaluationBean> evaluations;
	private EvaluationAdapter adapter;

	private View allTab;
	private View goodTab;
	private View badTab;

	private TextView goodRateText;
	private TextView totalText;

	private TextView goodCountText;
	private REvalutionView goodRateView;

	private TextView midCountText;
	private REvalutionView midRateView;

	private TextView badCountText;
	private REvalutionView badRateView;

	/**
	 * Last page merged into the list; only onLoadFinished changes it, so a failed load-more leaves
	 * it as it was and the next pull-up asks for the same page.
	 */
	private int pageIndex;

	long productId;

	/**
	 * Sent as the scoreType parameter on every page request; selectScoreType maps 3 to the all
	 * tab, 2 to the good tab and 1 to the bad tab.
	 */
	int scoreType = 3;

	TextView emptyText;

	/**
	 * Only records the type and updates tab highlighting without reloading; a value other than 1,
	 * 2 or 3 is stored but leaves the tabs unchanged.
	 */
	void selectScoreType(int scoreType) {
		this.scoreType = scoreType;
		switch (scoreType) {
		case 1: {
			allTab.setSelected(false);
			goodTab.setSelected(false);
			badTab.setSelected(true);
			break;
		}
		case 2: {
			allTab.setSelected(false);
			goodTab.setSelected(true);
			badTab.setSelected(false);
			break;
		}
		case 3: {
			allTab.setSelected(true);
			goodTab.setSelected(false);
			badTab.setSelected(false);
			break;
		}
		}
	}

	private void loadEvaluationsCount(long productId) {
		showProgressDialog("正在获取商品评价统计...");
		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("productId", productId);
		// The counts reply goes to its own callback, not this activity's onSuccess, which would
		// try to read its tag as a ListLoadMethod.
		SoapRequestTask task = new SoapRequestTask(new EvaluationCountCallback(this));
		SoapLauncher.launch("ProductsGetEvaluationsCount", task, parameters);
	}

	/**
	 * Only the first load shows the dialog; refresh and load-more rely on the list's own
	 * indicator, which onLoadFinished completes.
	 */
	void loadEvaluations(long productId, int pageIndex, ListLoadMethod method) {
		if (method == ListLoadMethod.init) {
			showProgressDialog("正在加载...");
		}
		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("productId", productId);
		parameters.put("scoreType", scoreType);
		parameters.put("pageIndex", pageIndex);
		parameters.put("pageSize", 15);

		// The tag round-trips through ListLoadMethod.valueOf in both callbacks, so it must stay
		// the enum constant's name.
		SoapRequestTask task = new SoapRequestTask(this, method.toString());
		SoapLauncher.launch("ProductsGetEvaluations", task, parameters);
	}

	void showCounts(EvaluationsCountBean countBean) {
		// The good share is multiplied by 100 before formatting, so a fraction of 0.95 displays as
		// a percentage near 95.
		goodRateText.setText("好评率：" + NumberFormatUtil.formatDecimal(countBean.getGoodPercent() * 100.0) + "%");
		totalText.setText("全部评价(" + String.valueOf(countBean.getTotal()) + ")");
		goodCountText.setText("(" + String.valueOf(countBean.getGood()) + ")");
		midCountText.setText("(" + String.valueOf(countBean.getMid()) + ")");
		badCountText.setText("(" + String.valueOf(countBean.getBad()) + ")");
		goodRateView.setRev_precent(countBean.getRealGoodPrecent());
		midRateView.setRev_precent(countBean.getRealMidPrecent());
		badRateView.setRev_precent(countBean.getRealBadPrecent());
	}

	/**
	 * init and refresh replace the list and reset pageIndex to 1, while loadmore appends; after
	 * page 1, a pull-up asks for page 2 and a successful reply raises pageIndex to 2.
	 */
	private void onLoadFinished(boolean isSuccess, ListLoadMethod method, List<EvaluationBean> results) {
		if (!isSuccess) {
			switch (method) {
			case init:
				dismissProgressDialog();
				break;
			case refresh:
				listView.onRefreshComplete();
				break;
			case loadmore:
				listView.onRefreshComplete();
				break;
			}

		} else {
			switch (method) {
			case init:
				pageIndex = 1;
				evaluations.clear();
				evaluations.addAll(results);
				adapter.notifyDataSetChanged();
				dismissProgressDialog();
				break;
			case refresh:
				pageIndex = 1;
				evaluations.clear();
				evaluations.addAll(results);
				adapter.notifyDataSetChanged();
				listView.onRefreshComplete();
				break;
			case loadmore:
				pageIndex++;
				evaluations.addAll(results);
				adapter.notifyDataSetChanged();
				listView.onRefreshComplete();
				break;
			}
			// The page size 15 here must match the pageSize sent in loadEvaluations, since the
			// helper compares it with the result count.
			PullToRefreshHelper.setRefreshMode(15, listView, method, results);
			PullToRefreshHelper.updateLastRefreshTime(listView, method);
		}
	}

	private void initViews() {
		goodRateText = (TextView) this.findViewById(R.id.text_good_rate);
		totalText = (TextView) this.findViewById(R.id.text_total);

		goodCountText = (TextView) this.findViewById(R.id.text_good_count);
		goodRateView = (REvalutionView) this.findViewById(R.id.revaluation_good);

		allTab = findViewById(R.id.layout_tab_all);
		allTab.setOnClickListener(new GoodEvaluationTabListener(this));

		midCountText = (TextView) this.findViewById(R.id.text_mid_count);
		midRateView = (REvalutionView) this.findViewById(R.id.revaluation_mid);

		goodTab = findViewById(R.id.layout_tab_good);
		goodTab.setOnClickListener(new NeutralEvaluationTabListener(this));

		badCountText = (TextView) this.findViewById(R.id.text_bad_count);
		badRateView = (REvalutionView) this.findViewById(R.id.revaluation_bad);

		badTab = findViewById(R.id.layout_tab_bad);
		badTab.setOnClickListener(new BadEvaluationTabListener(this));

		selectScoreType(3);

		listView = (PullToRefreshListView) this.findViewById(R.id.list_evaluation);
		evaluations = new ArrayList<>();
		adapter = new EvaluationAdapter(evaluations);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(this);

		// The empty view is added to the list's parent so that setEmptyView can show it in the
		// list's place when there are no reviews.
		View emptyView = View.inflate(this, R.layout.merchandise_default, null);
		emptyText = (TextView) emptyView.findViewById(R.id.text_empty);
		emptyText.setText("暂无好评");
		((ViewGroup) listView.getParent()).addView(emptyView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		listView.setEmptyView(emptyView);
	}

	@Override
	public void onFailure(ZLException exception, String tag) {
		showToast("下载失败:" + exception.getMessage());
		// A null result list is safe here because the failure branch of onLoadFinished never reads
		// it.
		onLoadFinished(false, ListLoadMethod.valueOf(tag), null);
	}

	@Override
	public void onSuccess(SoapResult soapResult, String tag) {
		// The dialog is dismissed for every method, including refresh and loadmore, which never
		// showed it.
		dismissProgressDialog();
		WsdlBean result = JsonUtil.fromJson(soapResult.getValue().toString(), WsdlBean.class);
		if (result.isSuccessed()) {
			List<EvaluationBean> results = result.getBeans(EvaluationBean.class);
			onLoadFinished(true, ListLoadMethod.valueOf(tag), results);
		} else {
			showToast("下载失败:" + result.getMessage());
			onLoadFinished(false, ListLoadMethod.valueOf(tag), null);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_product_evaluations);
		getTitleText().setText("商品评价");

		// A missing PRODUCT_ID extra gives 0, which is still sent to the server.
		productId = this.getIntent().getLongExtra("PRODUCT_ID",0);
		initViews();
		// Views must exist before either request, since both replies write to them.
		loadEvaluationsCount(productId);
		loadEvaluations(productId, 1, ListLoadMethod.init);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		loadEvaluations(productId, 1, ListLoadMethod.refresh);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Requests the page after the last one merged; pageIndex itself advances only once the
		// reply succeeds.
		loadEvaluations(productId, pageIndex+1, ListLoadMethod.loadmore);
	}
}
