/*
 * Shows a paged product list fetched over SOAP, either by category or by keyword search, in a list
 * view and a grid view that both draw from one shared goods list. onCreate picks the mode from the
 * intent or the saved state, initViews wires both pull-to-refresh views and the sort tabs, and
 * loadByCategory or loadSearch sends a request tagged with the ListLoadMethod name. onSuccess and
 * onFailure turn that tag back into the enum, and onLoadResult then updates the page counter, the
 * goods list and the refresh state. Results from the search and filter screens arrive in
 * onActivityResult, which restarts loading from page 1.
 */
package com.ixnemex.storeapp.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixnemex.storeapp.App;
import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.activity.adapter.GoodsActionListener;
import com.ixnemex.storeapp.activity.adapter.GoodsGridAdapter;
import com.ixnemex.storeapp.activity.adapter.GoodsListAdapter;
import com.ixnemex.storeapp.ac.login.LoginActivity;
import com.ixnemex.storeapp.bean.FilterBean;
import com.ixnemex.storeapp.bean.FilterValueBean;
import com.ixnemex.storeapp.bean.FilterValueIdBean;
import com.ixnemex.storeapp.bean.GoodsBean;
import com.ixnemex.storeapp.bean.SearchBean;
import com.ixnemex.storeapp.bean.WsdlBean;
import com.ixnemex.storeapp.bean.productdetail.ProductsGetByCategoryId;
import com.ixnemex.storeapp.bean.productdetail.ProductsGetByProductId;
import com.ixnemex.storeapp.common.ListLoadMethod;
import com.ixnemex.storeapp.common.PullToRefreshHelper;
import com.ixnemex.storeapp.ctview.SortPriceImageView;
import com.ixnemex.storeapp.db.entity.AddressCompanyEntity;
import com.ixnemex.storeapp.db.entity.GuideLayerEntity;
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

public class GoodsListActivity extends BaseActivity implements
		GoodsActionListener, SoapCallback{
	
	/**
	 * The sort tab currently marked selected; initViews starts it on the sales tab.
	 */
	View selectedSortView;
	private TextView titleView;
	private ImageView filterButton;
	
	PullToRefreshListView listView;
	PullToRefreshGridView gridView;
	View viewModeView;
	
	private GoodsListAdapter listAdapter;
	private GoodsGridAdapter gridAdapter;
	/**
	 * The one list behind both adapters, so every change must be followed by notifying both of
	 * them.
	 */
	private List<GoodsBean> goods;
	
	private View sortDefaultView;
	private View sortSalesView;
	private View sortTimeView;
	private View sortPriceView;
	SortPriceImageView sortPriceImage;
	
	/**
	 * Set only from the filter screen's result; while null, getFilterParam yields an empty string.
	 */
	List<FilterBean> filters;
	
	/**
	 * A value of -1, meaning the CATEGORY_ID extra was absent, puts onCreate into search mode.
	 */
	int categoryId;
	String condition;
	/**
	 * Number of the last page loaded; init and refresh reset it to 1, and only a successful
	 * loadmore increments it.
	 */
	int page;
	/**
	 * The default of 2 goes with the sales tab that initViews marks as selected.
	 */
	int sortIndex=2;
	ListLoadMethod loadMethod;
	
	SharedPreferences preferences;
	/**
	 * Set when a request is launched and cleared in the success branch of onLoadResult.
	 */
	boolean loading=false;
	
	/**
	 * Read from the GROUP_ID extra in search mode and sent unchanged with every search, even when
	 * null.
	 */
	String groupId=null;
	boolean searchMode=false;
	
	/**
	 * Does nothing when no company entity is set: no request is sent and no dialog is shown.
	 */
	void loadByCategory(int categoryId, int sortIndex, int pageIndex,
			ListLoadMethod m) {
		AddressCompanyEntity companyEntity = App.getInstance().getCompanyAddress();
		if (companyEntity != null) {
			// Only an initial load shows the blocking dialog; refresh and load-more use the
			// pull-to-refresh indicator instead.
			if (m == ListLoadMethod.init)
				showProgressDialog("正在加载...");
			if(searchMode){
				//如果是query过来的
				filterButton.setVisibility(View.GONE);
			}else{
				filterButton.setVisibility(View.VISIBLE);
			}
			
			final Map<String, Object> map = new HashMap<String, Object>();
			ProductsGetByCategoryId paramObj = new ProductsGetByCategoryId();
			paramObj.setCategoryId(categoryId);
			paramObj.setDistrictId(companyEntity.getDistrictId());
			// Gets an empty string when no filter value is chosen, otherwise a JSON array of the
			// chosen value ids.
			paramObj.setFilter(getFilterParam());
			paramObj.setPageIndex(pageIndex);
			// The same 16 is passed to PullToRefreshHelper.setRefreshMode in onLoadResult together
			// with the loaded list.
			paramObj.setPageSize(16);
			paramObj.setSortIndex(sortIndex);

			map.put("json", JsonUtil.toJson(paramObj));
			// The enum name travels as the task message so that onSuccess and onFailure can
			// rebuild it with ListLoadMethod.valueOf.
			SoapLauncher.launch("ProductsGetByCategoryId_new",
					new SoapRequestTask(this, m.toString()), map);
			loading=true;
		}
	}

	/**
	 * The reply goes to ProductAttrQueryCallback rather than to this activity's onSuccess; nothing
	 * is sent without a company entity.
	 */
	void openProductDetail(final long id) {
		AddressCompanyEntity companyEntity = App.getInstance().getCompanyAddress();
		if (companyEntity != null) {
			showProgressDialog("正在跳转到商品属性选择页");

			final Map<String, Object> map = new HashMap<String, Object>();
			ProductsGetByProductId paramObj = new ProductsGetByProductId();
			paramObj.setDistrictId(companyEntity.getDistrictId());
			paramObj.setProductId(id);

			map.put("json", JsonUtil.toJson(paramObj));
			SoapLauncher.launch("ProductsGetByProductId_new",
					new SoapRequestTask(new ProductAttrQueryCallback(this)),
					map);
		}
	}
	
	/**
	 * Works like loadByCategory but searches by keyword, and it reads the sortIndex field because
	 * it takes no sort parameter.
	 */
	void loadSearch(String condition, int pageIndex, ListLoadMethod m,String groupId) {
		AddressCompanyEntity companyEntity = App.getInstance().getCompanyAddress();
		if (companyEntity != null) {
			if(searchMode){
				//如果是query过来的
				filterButton.setVisibility(View.GONE);
			}else{
				filterButton.setVisibility(View.VISIBLE);
			}
			if (m == ListLoadMethod.init)
				showProgressDialog("正在加载...");
			final Map<String, Object> map = new HashMap<String, Object>();
			SearchBean paramObj = new SearchBean();
			paramObj.setDistrictId(companyEntity.getDistrictId());
			paramObj.setKeyWord(condition);
			paramObj.setPageIndex(pageIndex);
			paramObj.setPageSize(16);
			paramObj.setSortIndex(sortIndex);
			paramObj.setGroupId(groupId);
			
			map.put("json", JsonUtil.toJson(paramObj));
			SoapLauncher.launch("Search_new", new SoapRequestTask(this,
					m.toString()), map);
			loading=true;
		}
	}

	void openFilter(List<FilterBean> filters) {
		final Intent i = new Intent(this, FilterActivity.class);
		i.putExtra("ALL_FILTERS", JsonUtil.toJson(filters));
		// onActivityResult only acts on this request code when the result code is 4016, and reads
		// the edited ALL_FILTERS back.
		startActivityForResult(i, 4015);
	}

	/**
	 * On failure it only stops the progress UI and leaves goods and page alone. On success, init
	 * and refresh replace the list and set page to 1, while loadmore appends and increments page,
	 * so after an init and two load-mores page is 3.
	 */
	private void onLoadResult(boolean success, ListLoadMethod m,
			List<GoodsBean> loadedGoods) {
		if (!success) {
			switch (m) {
			case init:
				dismissProgressDialog();
				break;
			case refresh:
				listView.onRefreshComplete();
				gridView.onRefreshComplete();
				break;
			case loadmore:
				listView.onRefreshComplete();
				gridView.onRefreshComplete();
				break;
			}
		} else {
			switch (m) {
			case init:
				page = 1;
				goods.clear();
				goods.addAll(loadedGoods);
				listAdapter.notifyDataSetChanged();
				gridAdapter.notifyDataSetChanged();
				listView.getRefreshableView().setSelection(0);
				// The grid's scroll to the top is posted to the view's queue instead of running at
				// once, whereas the list is positioned directly.
				gridView.getRefreshableView().post(new ScrollToTopRunnable(this));
				dismissProgressDialog();
				break;
			case refresh:
				page = 1;
				goods.clear();
				goods.addAll(loadedGoods);
				listAdapter.notifyDataSetChanged();
				gridAdapter.notifyDataSetChanged();
				listView.onRefreshComplete();
				gridView.onRefreshComplete();
				break;
			case loadmore:
				page++;
				goods.addAll(loadedGoods);
				listAdapter.notifyDataSetChanged();
				gridAdapter.notifyDataSetChanged();
				listView.onRefreshComplete();
				gridView.onRefreshComplete();
				break;
			}

			// Each view gets the page size, the load method and the loaded list, so the refresh
			// mode is decided by this last batch.
			PullToRefreshHelper.setRefreshMode(16,
					listView, m, loadedGoods);
			PullToRefreshHelper.setRefreshMode(16,
					gridView, m, loadedGoods);

			loading=false;
			// Reapplies list or grid visibility from the stored preference after each successful
			// load.
			updateViewMode();
			PullToRefreshHelper.updateLastRefreshTime(listView, m);
			PullToRefreshHelper.updateLastRefreshTime(gridView, m);

		}
	}

	/**
	 * Must run before any load, since both loaders touch filterButton; onCreate assigns
	 * preferences first because updateViewMode reads them.
	 */
	private void initViews() {
		filterButton = (ImageView) findViewById(R.id.ivFilterButton);
		filterButton.setOnClickListener(new FilterButtonClickListener(this));
		final View backBtn = findViewById(R.id.llBack);
		backBtn.setOnClickListener(new GoodsListBackClickListener(this));
		viewModeView = findViewById(R.id.ivListViewMode);
		viewModeView.setOnClickListener(new GoodsListViewToggleClickListener(this));
		titleView = (TextView) findViewById(R.id.tvSearchText);
		titleView.setOnClickListener(new GoodsListSearchClickListener(this));
		listView = (PullToRefreshListView) findViewById(R.id.pullToRefreshListView);
		gridView = (PullToRefreshGridView) findViewById(R.id.pullToRefreshGridView);

		goods = new ArrayList<GoodsBean>();
		listAdapter = new GoodsListAdapter(goods, this, this);
		gridAdapter = new GoodsGridAdapter(goods, this, this);
		listView.setAdapter(listAdapter);
		gridView.setAdapter(gridAdapter);

		listView.setOnRefreshListener(new GoodsListListViewRefreshListener(this));
		gridView.setOnRefreshListener(new GoodsListGridViewRefreshListener(this));
		// The adapters serve as their own item click listeners.
		listView.setOnItemClickListener(listAdapter);
		gridView.setOnItemClickListener(gridAdapter);
		// 空视图
		final View listEmptyView = View.inflate(this,
				R.layout.listitem_empty_view, null);
		((TextView) listEmptyView.findViewById(R.id.tvText)).setText("暂时没有商品");
		listView.setEmptyView(listEmptyView);
		
		final View gridEmptyView = View.inflate(this,
				R.layout.listitem_empty_view, null);
		((TextView) gridEmptyView.findViewById(R.id.tvText)).setText("暂时没有商品");
		gridView.setEmptyView(gridEmptyView);

		// 设置显示视图和当前排列方式
		updateViewMode();
		sortPriceImage = (SortPriceImageView) findViewById(R.id.ivSortPrice);
		sortPriceImage.setUseSelectDrawable(false);
		sortDefaultView = findViewById(R.id.tvSortDefault);
		sortSalesView = findViewById(R.id.tvSortSales);
		sortTimeView = findViewById(R.id.tvSortTime);
		sortPriceView = findViewById(R.id.vSortPrice);
		sortDefaultView.setOnClickListener(new CategoryTabClickListener(this));
		sortSalesView.setOnClickListener(new GoodsListSortSecondClickListener(this));
		sortTimeView.setOnClickListener(new GoodsListSortThirdClickListener(this));
		sortPriceView.setOnClickListener(new GoodsListSelectDrawableClickListener(this));

		// 默认选中
		selectedSortView = sortSalesView;
		selectedSortView.setSelected(true);
		// Kept in step with the selected sales tab and the field default.
		sortIndex = 2;
	}

	final void updateViewMode() {
		// 切换到哪种视图
		viewModeView.setSelected(preferences.getBoolean("viewlist", false));
		if (viewModeView.isSelected()) {
			gridView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		} else {
			gridView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		}
	}

	private String getFilterParam() {// 将选中的过滤信息参数化
		String filterParam = "";
		if (filters != null && !filters.isEmpty()) {
			// 获取选中的过滤器
			List<FilterValueIdBean> filterValues = new ArrayList<FilterValueIdBean>();
			for (FilterBean filter : filters) {
				FilterValueBean filterValue = filter.getCurrentSelected();
				if (filterValue != null)
					filterValues.add(new FilterValueIdBean(filterValue
							.getValueId()));
			}
			// Filters that exist but have no current selection give the same empty string as
			// having no filters. For example, three filters with one selected produce a
			// one-element JSON array.
			if (filterValues.size() == 0) {
				filterParam = "";
			} else {
				filterParam = JsonUtil.toJson(filterValues);
			}
		}
		return filterParam;
	}

	/**
	 * A logged-out user is sent to login. Otherwise the server is asked whether the product has
	 * several rules, and GoodsAddToCartCallback handles the reply with the bean and the tapped
	 * image. A null goods does nothing.
	 */
	@Override
	public void onGoodsClick(ImageView v, View holder, GoodsBean goods) {
		//1. 判断是否登录，未登录的话 跳转到登录界面
		if(getCurrentUser()==null){
			startActivity(new Intent(this, LoginActivity.class));
		}else{
			//2. 查询商品是否有多规格
			if(goods!=null){
				final Map<String, Object> map = new HashMap<String, Object>();
				
				map.put("productId", goods.getId());
				
				SoapRequestTask task=new SoapRequestTask(new GoodsAddToCartCallback(this,goods,v));
				showProgressDialog("正在加入购物车...");
				SoapLauncher.launch("ProductsIsProductHaveMultRules", task, map);
			}
		}
	}
	
	
	@Override
	public void onFailure(ZLException e, String message) {
		// Only tasks built in loadByCategory and loadSearch report here, so message is always a
		// ListLoadMethod name.
		showToast("下载失败:"+e.getMessage());
		onLoadResult(false, ListLoadMethod.valueOf(message), null);
	}

	@Override
	public void onSuccess(SoapResult result, String message) {
		WsdlBean bean=JsonUtil.fromJson(result.getValue().toString(), WsdlBean.class);
		// A reply that parses but is not marked successful takes the same failure path as a
		// network error.
		if(bean.isSuccessed()){
			List<GoodsBean> goods=bean.getBeans(GoodsBean.class);
			onLoadResult(true, ListLoadMethod.valueOf(message), goods);
		}else{
			showToast("下载失败:"+bean.getMessage());
			onLoadResult(false, ListLoadMethod.valueOf(message), null);
		}
		
	}
	
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A search result stores the new keyword, switches to search mode and reloads page 1 while
		// keeping groupId. A filter result reloads page 1 in whichever mode is active.
		if(requestCode==3015 && resultCode==3016){
			condition=data.getStringExtra("RESULT_STR");
			page=1;
			loadMethod=ListLoadMethod.init;
			searchMode=true;
			titleView.setText(condition);
			loadSearch(condition, page, loadMethod,groupId);
		}
		if(requestCode==4015 && resultCode==4016){
			page=1;
			loadMethod=ListLoadMethod.init;
			filters = JsonUtil.fromJsonList(data.getStringExtra("ALL_FILTERS"), FilterBean.class);
			if(searchMode){
				loadSearch(condition, page, loadMethod,groupId);
			}else{
				loadByCategory(categoryId, sortIndex, page, loadMethod);
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTitleBar().setVisibility(View.GONE);
		setContentView(R.layout.activity_goods_list);
		GuideLayerEntity guideLayer = getGuideDao().getByKey("GoodsListActivity");
		if (guideLayer != null) {
			showGuideLayer(guideLayer);
		}
		final Intent i = getIntent();
		preferences = getPreferences(Context.MODE_PRIVATE);

		// Saved state takes priority over the intent extras when restoring categoryId and
		// condition.
		if (savedInstanceState == null || savedInstanceState.isEmpty()) {
			categoryId = i.getIntExtra("CATEGORY_ID", -1);
			condition = i.getStringExtra("CONDITION");
		} else {
			categoryId = savedInstanceState.getInt("categoryId");
			condition = savedInstanceState.getString("condition");
		}
		
		initViews();
		page = 1;
		loadMethod = ListLoadMethod.init;
		if(categoryId!=-1){
			searchMode=false;
			loadByCategory(categoryId, sortIndex, page, loadMethod);
		}else{
			searchMode=true;
			//搜索用到的
			groupId=i.getStringExtra("GROUP_ID");
			// The title shows the keyword only for a search without a group id.
			if(groupId==null){
				titleView.setText(condition);
			}
			loadSearch(condition, page, loadMethod,groupId);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Only categoryId and condition are saved; onCreate derives the mode, page and sort from
		// them and from the intent.
		outState.putInt("categoryId", categoryId);
		outState.putString("condition", condition);

	}

}
