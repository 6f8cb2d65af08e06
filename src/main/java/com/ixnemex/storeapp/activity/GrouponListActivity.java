/*
 * Shows a paged groupon list fetched over SOAP, filtered by a category and ordered by sortType.
 * The first load, pull-down refresh and pull-up load-more all go through loadGroupons. Each
 * request carries the ListLoadMethod as its request key. onSuccess and onFailure turn that key
 * back into the enum, and handleLoadResult uses it to decide whether to replace or append rows and
 * which progress indicator to stop. The category popup feeds onCategorySelected, which restarts at
 * page 1 with an init load. The sort tabs and the title icon hand this activity to their
 * listeners.
 */
package com.ixnemex.storeapp.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.util.AbViewUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixnemex.storeapp.App;
import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.activity.adapter.GrouponListAdapter;
import com.ixnemex.storeapp.bean.WsdlBean;
import com.ixnemex.storeapp.bean.groupon.GrouponCategoryBean;
import com.ixnemex.storeapp.bean.groupon.GrouponListBean;
import com.ixnemex.storeapp.bean.groupon.GrouponsGetAllBean;
import com.ixnemex.storeapp.common.ListLoadMethod;
import com.ixnemex.storeapp.common.PullToRefreshHelper;
import com.ixnemex.storeapp.ctview.CategoryPopup;
import com.ixnemex.storeapp.ctview.CategorySelectListener;
import com.ixnemex.storeapp.ctview.SortPriceImageView;
import com.ixnemex.storeapp.db.entity.AddressCompanyEntity;
import com.ixnemex.storeapp.utils.JsonUtil;
import com.ixnemex.storeapp.utils.LogUtil2;
import com.ixnemex.storeapp.utils.soap.SoapCallback;
import com.ixnemex.storeapp.utils.soap.SoapLauncher;
import com.ixnemex.storeapp.utils.soap.SoapRequestTask;
import com.ixnemex.storeapp.utils.soap.SoapResult;
import com.ixnemex.storeapp.utils.soap.ZLException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GrouponListActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView>,
		CategorySelectListener, SoapCallback {

	private GrouponListAdapter adapter;
	private List<GrouponListBean> grouponList;
	private PullToRefreshListView listView;

	/**
	 * Starts as the id of the first category passed in the intent, and is replaced whenever the
	 * popup reports a selection.
	 */
	long categoryId;

	/**
	 * Sort index sent to the server; 2 goes with the sales tab that initViews marks as selected.
	 */
	int sortType = 2;

	ListLoadMethod loadMethod;
	/**
	 * Last page that loaded successfully. handleLoadResult sets it to 1 after init or refresh and
	 * raises it by one after load-more, so a failed request leaves it unchanged.
	 */
	int pageNo;

	private ImageView rightIconView;
	CategoryPopup categoryPopup;

	private String categoryListJson;

	private View sortDefaultView;
	private View sortSalesView;
	private View sortDistanceView;
	SortPriceImageView sortPriceView;
	View selectedSortView;

	@Override
	public void onCategorySelected(GrouponCategoryBean category) {
		getTitleText().setText(category.getName());

		categoryId = category.getId();

		pageNo = 1;
		loadMethod = ListLoadMethod.init;

		loadGroupons(categoryId, sortType, pageNo, loadMethod);
	}

	@Override
	public void onFailure(ZLException exception, String requestKey) {
		showToast("下载失败:" + exception.getMessage());

		// The request key is the load method's string form set in loadGroupons, so valueOf
		// recovers which kind of load failed.
		handleLoadResult(false, ListLoadMethod.valueOf(requestKey), null);
	}

	@Override
	public void onSuccess(SoapResult result, String requestKey) {
		WsdlBean bean = JsonUtil.fromJson(result.getValue().toString(),
				WsdlBean.class);
		// A reply that parses but reports failure is handled like a transport failure: a toast,
		// then only the progress UI is stopped.
		if (bean.isSuccessed()) {
			List<GrouponListBean> data = bean.getBeans(GrouponListBean.class);

			handleLoadResult(true, ListLoadMethod.valueOf(requestKey), data);
		} else {
			showToast("下载失败:" + bean.getMessage());

			handleLoadResult(false, ListLoadMethod.valueOf(requestKey), null);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getTitleText().setText("团购");

		setContentView(R.layout.activity_grouponlist);

		// initViews reads element 0 of this list, so the extra must hold at least one category.
		categoryListJson = this.getIntent().getStringExtra("CATEGORYS_LIST_STR");
		LogUtil2.logWarn("agt", categoryListJson);
		List<GrouponCategoryBean> categoryList = JsonUtil.fromJsonList(
				categoryListJson, GrouponCategoryBean.class);
		// Must run before the first load, because it sets categoryId and creates the listView and
		// adapter that handleLoadResult uses.
		this.initViews(categoryList);

		pageNo = 1;
		loadMethod = ListLoadMethod.init;
		loadGroupons(categoryId, sortType, pageNo, loadMethod);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Asks for page 1 without resetting pageNo; pageNo is reset only once the refresh
		// succeeds.
		loadGroupons(categoryId, sortType, 1, ListLoadMethod.refresh);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Example: with pageNo 3 this requests page 4; on success pageNo becomes 4, and on failure
		// it stays 3, so the next pull asks for page 4 again.
		loadGroupons(categoryId, sortType, pageNo + 1, ListLoadMethod.loadmore);
	}

	private void initViews(List<GrouponCategoryBean> categoryList) {
		// The first category's id is the default filter for the initial load.
		this.categoryId = categoryList.get(0).getId();

		// categoryPopup is only built when the first id is not 1, and only then gets its listener.
		if (1 != this.categoryId) {
			categoryPopup = new CategoryPopup(this, categoryList);
			categoryPopup.setOnCategorySelectedListener(this);
		}

		rightIconView = new ImageView(this);
		rightIconView.setBackgroundResource(R.drawable.icon_categoty2);
		// The title-bar category icon is a 20dp square with 20dp right padding on its container.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(AbViewUtil.dip2px(this, 20),
				AbViewUtil.dip2px(this, 20));
		rightIconView.setLayoutParams(lp);

		getTitleRightLayout().setPadding(0, 0, AbViewUtil.dip2px(this, 20), 0);
		getTitleRightLayout().addView(rightIconView);
		rightIconView
				.setOnClickListener(new GrouponListHeightClickListener(this));

		listView = (PullToRefreshListView) this
				.findViewById(R.id.grouponlist_listview);
		grouponList = new ArrayList<GrouponListBean>();
		adapter = new GrouponListAdapter(grouponList, this);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(this);
		listView.setOnItemClickListener(adapter);

		// 显示空列表视图
		View view = View.inflate(this, R.layout.view_empty, null);
		TextView tv = (TextView) view.findViewById(R.id.empty_title_text);
		tv.setText("暂时还没有任何团购信息");

		((ViewGroup) listView.getParent()).addView(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		// The empty view was added to the list's parent so that setEmptyView can show it in the
		// list's place when the adapter has no rows.
		listView.setEmptyView(view);

		sortPriceView = (SortPriceImageView) findViewById(R.id.grouponlist_sorttab_sortprice);
		sortPriceView.setUseSelectDrawable(false);
		sortDefaultView = findViewById(R.id.grouponlist_sorttab_sortdefault);
		sortSalesView = findViewById(R.id.grouponlist_sorttab_sortsales);
		sortDistanceView = findViewById(R.id.grouponlist_sorttab_sortdistance);

		sortDefaultView
				.setOnClickListener(new GrouponListSortClickListener(this));
		sortSalesView
				.setOnClickListener(new GrouponListSortSecondClickListener(this));
		sortDistanceView
				.setOnClickListener(new GrouponListSortThirdClickListener(this));

		// Only the sales tab starts selected, which matches sortType 2 below.
		selectedSortView = sortSalesView;
		selectedSortView.setSelected(true);

		sortType = 2;
	}

	final void loadGroupons(long categoryId, int sortType, int pageIndex,
			ListLoadMethod loadMethod) {
		// The request goes out only when a company address exists, because its district id scopes
		// the query; otherwise nothing is sent and no callback follows.
		AddressCompanyEntity companyAddress = App.getInstance().getCompanyAddress();
		if (companyAddress != null) {
			if (loadMethod == ListLoadMethod.init) {
				// Only the init load shows the blocking dialog; refresh and load-more rely on the
				// pull-to-refresh indicator.
				showProgressDialog("正在加载...");
			}

			GrouponsGetAllBean bean = new GrouponsGetAllBean();

			bean.setCategoryId(categoryId);
			bean.setSortIndex(sortType);
			// Page size 14 is also the value passed to PullToRefreshHelper.setRefreshMode below,
			// so the two must stay equal.
			bean.setPageSize(14);
			bean.setPageIndex(pageIndex);
			bean.setDistrictId(companyAddress.getDistrictId());

			Map<String, Object> theMap = new HashMap<String, Object>();
			theMap.put("json", JsonUtil.toJson(bean));
			// The load method's string form is the request key, which lets one callback pair serve
			// all three kinds of load.
			SoapLauncher.launch("GrouponsGetAll_new", new SoapRequestTask(this,
					loadMethod.toString()), theMap);
		}
	}

	private void handleLoadResult(boolean result, ListLoadMethod loadMethod,
			List<GrouponListBean> grouponList) {
		// On failure the rows and pageNo stay as they were; only the matching spinner or dialog is
		// closed.
		if (!result) {
			switch (loadMethod) {
			case init:
				dismissProgressDialog();
				break;
			case loadmore:
				listView.onRefreshComplete();
				break;
			case refresh:
				listView.onRefreshComplete();
				break;
			}
		} else {
			switch (loadMethod) {
			case init:
				pageNo = 1;
				this.grouponList.clear();
				this.grouponList.addAll(grouponList);
				adapter.notifyDataSetChanged();

				// After an init load, which can follow a category change, the list scrolls back to
				// the first row.
				listView.getRefreshableView().setSelection(0);

				dismissProgressDialog();
				break;
			case refresh:
				pageNo = 1;
				this.grouponList.clear();
				this.grouponList.addAll(grouponList);
				adapter.notifyDataSetChanged();

				listView.onRefreshComplete();
				break;
			case loadmore:
				// Load-more appends the new page to the rows already shown instead of clearing
				// them.
				pageNo++;
				this.grouponList.addAll(grouponList);
				adapter.notifyDataSetChanged();

				listView.onRefreshComplete();
				break;
			}

			// Here grouponList is the parameter, meaning the page just returned, not the field
			// that holds all rows shown.
			PullToRefreshHelper.setRefreshMode(
					14, listView, loadMethod,
					grouponList);

			PullToRefreshHelper.updateLastRefreshTime(listView, loadMethod);
		}
	}

}
