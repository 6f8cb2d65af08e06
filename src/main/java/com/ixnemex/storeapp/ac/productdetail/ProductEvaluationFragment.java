/*
 * Shows the evaluation tab: a header with counts and ratios for good, medium and bad reviews, and
 * a pull-to-refresh list of reviews for the selected score type, loaded 15 per page over SOAP.
 * Header counts come from the activity's cache or from a request answered by
 * EvaluationsCountCallback. List requests are answered by this fragment, and the ListLoadMethod
 * name passed with each request tells onEvaluationsLoaded whether to replace or append items,
 * which indicator to stop and how pageIndex moves.
 */
package com.ixnemex.storeapp.ac.productdetail;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixnemex.storeapp.R;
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

public class ProductEvaluationFragment extends Fragment implements
		PullToRefreshBase.OnRefreshListener2<ListView>, SoapCallback {
	private PullToRefreshListView listView;
	private List<EvaluationBean> evaluations;
	private EvaluationAdapter adapter;
	/** 当前页索引 */
	private int pageIndex;
	private TextView goodPercentText;
	private TextView allCountText;
	private TextView goodCountText;
	private TextView midCountText;
	private TextView badCountText;
	private REvalutionView goodRatioView;
	private REvalutionView midRatioView;
	private REvalutionView badRatioView;
	private View goodTab;
	private View midTab;
	private View badTab;

	/** 3：好评，2：中评，1：差评 */
	int scoreType = 3;
	ProductDetailActivity productDetailActivity;
	TextView emptyText;

	/**
	 * Stores the type and marks exactly one of the three tabs as selected; a value other than 1, 2
	 * or 3 changes only the field. The tab views must already exist, which is why the first call
	 * is made from initHeader.
	 */
	void setScoreType(int scoreType) {
		this.scoreType = scoreType;
		switch (scoreType) {
		case 1:
			goodTab.setSelected(false);
			midTab.setSelected(false);
			badTab.setSelected(true);
			break;
		case 2:
			goodTab.setSelected(false);
			midTab.setSelected(true);
			badTab.setSelected(false);
			break;
		case 3:
			goodTab.setSelected(true);
			midTab.setSelected(false);
			badTab.setSelected(false);
			break;
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// A pull down always asks for page 1; the list is replaced only if that request succeeds.
		loadEvaluations(productDetailActivity.getProductId(), 1,
				ListLoadMethod.refresh);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Asks for the page after the last one loaded. pageIndex itself advances only when the
		// page arrives, so a failed load asks for the same page next time.
		loadEvaluations(productDetailActivity.getProductId(), pageIndex + 1,
				ListLoadMethod.loadmore);
	}

	/** 载入商品评价分类统计信息 */
	private void loadEvaluationsCount(long productId) {
		// EvaluationsCountCallback closes this dialog on both success and failure.
		productDetailActivity.showProgressDialog("正在获取商品评价统计...");
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("productId", productId);
		SoapLauncher.launch("ProductsGetEvaluationsCount", new SoapRequestTask(
				new EvaluationsCountCallback(this)), params);
	}

	/** 载入分页商品评价 */
	void loadEvaluations(long productId, int pageIndex,
			ListLoadMethod action) {
		// Only the initial load shows a blocking dialog; refresh and load-more rely on the list's
		// own pull indicator.
		if (action == ListLoadMethod.init) {
			productDetailActivity.showProgressDialog("正在加载...");
		}
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("productId", productId);
		// scoreType is read from the field, so the tab listeners call setScoreType before calling
		// this method.
		params.put("scoreType", scoreType);
		params.put("pageIndex", pageIndex);
		// 每页15条数据
		params.put("pageSize", 15);

		// The callbacks rebuild the load method with ListLoadMethod.valueOf(action), so this
		// string must be the enum constant's name.
		SoapLauncher.launch("ProductsGetEvaluations", new SoapRequestTask(this,
				action.toString()), params);
	}

	@Override
	public void onFailure(ZLException ex, String action) {
		productDetailActivity.showToast("下载失败:" + ex.getMessage());
		onEvaluationsLoaded(false, ListLoadMethod.valueOf(action), null);
	}

	private void onEvaluationsLoaded(boolean successed, ListLoadMethod method,
			List<EvaluationBean> evaluations) {
		// On failure the list keeps its items; the only work is to stop whichever progress
		// indicator the method started.
		if (!successed) {
			switch (method) {
			case init:
				productDetailActivity.dismissProgressDialog();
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
				// init and refresh replace the whole list and reset to page 1, while loadmore
				// appends and moves pageIndex forward by one. For example, with pages 1 and 2
				// shown, a successful pull up loads page 3 and leaves pageIndex at 3.
				pageIndex = 1;
				this.evaluations.clear();
				this.evaluations.addAll(evaluations);
				adapter.notifyDataSetChanged();
				productDetailActivity.dismissProgressDialog();
				break;
			case refresh:
				pageIndex = 1;
				this.evaluations.clear();
				this.evaluations.addAll(evaluations);
				adapter.notifyDataSetChanged();
				listView.onRefreshComplete();
				break;
			case loadmore:
				pageIndex++;
				this.evaluations.addAll(evaluations);
				adapter.notifyDataSetChanged();
				listView.onRefreshComplete();
				break;
			}
			// Runs only after a successful load and receives the page size 15 together with the
			// returned page.
			PullToRefreshHelper.setRefreshMode(15, listView, method,
					evaluations);
			PullToRefreshHelper.updateLastRefreshTime(listView, method);
		}
	}

	@Override
	public void onSuccess(SoapResult result, String action) {
		// The dialog is dismissed before the result is examined, whatever the load method.
		productDetailActivity.dismissProgressDialog();
		WsdlBean res = JsonUtil.fromJson(result.getValue().toString(),
				WsdlBean.class);
		if (res.isSuccessed()) {
			List<EvaluationBean> evaluations = res.getBeans(EvaluationBean.class);
			onEvaluationsLoaded(true, ListLoadMethod.valueOf(action),
					evaluations);
		} else {
			productDetailActivity.showToast("下载失败:" + res.getMessage());
			onEvaluationsLoaded(false, ListLoadMethod.valueOf(action), null);
		}
	}

	/**
	 * Each tab gets its own listener, and the good-review tab is selected to match the initial
	 * scoreType of 3.
	 */
	private void initHeader(View view) {
		goodPercentText = (TextView) view.findViewById(R.id.good_percent_tv);
		allCountText = (TextView) view.findViewById(R.id.all_count_tv);
		goodCountText = (TextView) view.findViewById(R.id.good_count_tv);
		goodRatioView = (REvalutionView) view
				.findViewById(R.id.good_review_ratio);
		goodTab = view.findViewById(R.id.good_review_tab);
		goodTab.setOnClickListener(new GoodReviewClickListener(this));

		midCountText = (TextView) view.findViewById(R.id.mid_count_tv);
		midRatioView = (REvalutionView) view
				.findViewById(R.id.mid_review_ratio);
		midTab = view.findViewById(R.id.mid_review_tab);
		midTab.setOnClickListener(new MidReviewClickListener(this));

		badCountText = (TextView) view.findViewById(R.id.bad_count_tv);
		badRatioView = (REvalutionView) view
				.findViewById(R.id.bad_review_ratio);
		badTab = view.findViewById(R.id.bad_review_tab);
		badTab.setOnClickListener(new BadReviewClickListener(this));
		setScoreType(3);
	}

	/** 把评价统计信息绑到界面上 */
	void bindEvaluationsCount(EvaluationsCountBean count) {
		// getGoodPercent is multiplied by 100 before formatting, so a value of 0.95 is shown as
		// about 95 followed by %.
		goodPercentText.setText("好评率："
				+ NumberFormatUtil.formatDecimal(
						count.getGoodPercent() * 100.0) + "%");
		allCountText.setText("全部评价(" + String.valueOf(count.getTotal()) + ")");
		goodCountText.setText("(" + String.valueOf((count.getGood())) + ")");
		midCountText.setText("(" + String.valueOf((count.getMid())) + ")");
		badCountText.setText("(" + String.valueOf((count.getBad())) + ")");
		// The ratio views take the getReal...Precent values, not the getGoodPercent rate used in
		// the text above.
		goodRatioView.setRev_precent(count.getRealGoodPrecent());
		midRatioView.setRev_precent(count.getRealMidPrecent());
		badRatioView.setRev_precent(count.getRealBadPrecent());
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// The cast assumes the host is a ProductDetailActivity, whose product id and cached counts
		// are used below.
		productDetailActivity = (ProductDetailActivity) getActivity();
		View view = inflater.inflate(R.layout.product_evaluation_page,
				container, false);
		initHeader(view);
		// Counts cached by an earlier view are bound at once; otherwise they are fetched and bound
		// when the response arrives.
		EvaluationsCountBean count = productDetailActivity
				.getEvaluationsCount();
		if (count == null) {
			loadEvaluationsCount(productDetailActivity.getProductId());
		} else {
			bindEvaluationsCount(count);
		}
		// The list and adapter must exist before the first loadEvaluations call, because its
		// callback fills evaluations and notifies adapter. This step also creates emptyText, which
		// the tab listeners use.
		initListView(view);
		loadEvaluations(productDetailActivity.getProductId(), 1,
				ListLoadMethod.init);
		return view;
	}

	private void initListView(View view) {
		listView = (PullToRefreshListView) view
				.findViewById(R.id.evaluations_listview);
		evaluations = new ArrayList<EvaluationBean>();
		adapter = new EvaluationAdapter(evaluations);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(this);
		View emptyView = View.inflate(getActivity(), R.layout.empty_view, null);
		// 设置显示的内容
		emptyText = (TextView) emptyView.findViewById(R.id.empty_tv);
		// The initial text matches the good-review tab selected in initHeader.
		emptyText.setText("暂无好评");
		((ViewGroup) listView.getParent()).addView(emptyView,
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT));
		// 绑定EmptyView
		listView.setEmptyView(emptyView);
	}
}
