/*
 * Builds the store's home screen: a banner carousel, flash-sale items, three promotion images,
 * new-deal and brand blocks, up to nine category floors and a paged grid of recommended products.
 * onCreateView binds the views and then loads data for the company address held by App. Without an
 * address, it first asks the server for a default one, and that callback sets the address and
 * triggers the loads. Index data returns to this fragment's own onSuccess and is cached in
 * MainActivity; recommendations go through RecommendProductsCallback and are cached there too. The
 * listener classes in this package keep a reference to the fragment and read its package-private
 * fields.
 */
package com.ixnemex.storeapp.ac.main;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ab.util.AbViewUtil;
import com.baidu.location.BDLocation;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.State;
import com.handmark.pulltorefresh.library.ZlPullToRefreshScrollView;
import com.ixnemex.storeapp.App;
import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.activity.WebViewActivity;
import com.ixnemex.storeapp.activity.adapter.AdPagerAdapter;
import com.ixnemex.storeapp.activity.adapter.OnBannerClickListener;
import com.ixnemex.storeapp.activity.adapter.RecommendAdapter;
import com.ixnemex.storeapp.ac.main.promotion.BrandView;
import com.ixnemex.storeapp.ac.main.promotion.CountDownView;
import com.ixnemex.storeapp.ac.main.promotion.FavourableView;
import com.ixnemex.storeapp.bean.AppIndexAllBean;
import com.ixnemex.storeapp.bean.AppIndexGetRecommendProductsBean;
import com.ixnemex.storeapp.bean.DistrictId;
import com.ixnemex.storeapp.bean.UserAddressDefaultBean;
import com.ixnemex.storeapp.bean.WsdlBean;
import com.ixnemex.storeapp.bean.ad.AdmBean;
import com.ixnemex.storeapp.bean.appindex.FloorBean;
import com.ixnemex.storeapp.bean.appindex.RecommendProducts;
import com.ixnemex.storeapp.bean.groupon.GrouponCategoryBean;
import com.ixnemex.storeapp.bean.seckill.SecKillIndexBean;
import com.ixnemex.storeapp.common.ListLoadMethod;
import com.ixnemex.storeapp.common.PullToRefreshHelper;
import com.ixnemex.storeapp.ctview.AdmViewPager;
import com.ixnemex.storeapp.ctview.DotView;
import com.ixnemex.storeapp.ctview.FloorView;
import com.ixnemex.storeapp.ctview.SquareImageView;
import com.ixnemex.storeapp.db.entity.AddressCompanyEntity;
import com.ixnemex.storeapp.db.entity.GuideLayerEntity;
import com.ixnemex.storeapp.utils.DateUtil;
import com.ixnemex.storeapp.utils.JsonUtil;
import com.ixnemex.storeapp.utils.NumberFormatUtil;
import com.ixnemex.storeapp.utils.ReflectResouceID;
import com.ixnemex.storeapp.utils.image.ImageLoader;
import com.ixnemex.storeapp.utils.soap.SoapCallback;
import com.ixnemex.storeapp.utils.soap.SoapLauncher;
import com.ixnemex.storeapp.utils.soap.SoapRequestTask;
import com.ixnemex.storeapp.utils.soap.SoapResult;
import com.ixnemex.storeapp.utils.soap.ZLException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Serves as the SoapCallback for every AppIndexGetAll_News request and as the click listener
 * passed to the banner adapter.
 */
public class MainFragment extends Fragment implements OnBannerClickListener,
		SoapCallback {
	List<GrouponCategoryBean> grouponCategories;
	AdmViewPager bannerPager;
	DotView bannerDots;

	/**
	 * Holds the last recommendation page loaded, with the current page index set by
	 * RecommendProductsCallback. LoadMoreClickListener reads its count and index to choose the
	 * next page.
	 */
	RecommendProducts recommendProducts;

	/**
	 * Stays null until showBanners receives a non-empty list. BannerPageChangeListener uses its
	 * count to find the wrap-around positions.
	 */
	AdPagerAdapter bannerAdapter;

	/**
	 * Shows the current address name. DefaultAddressCallback and onResume write the full name into
	 * it.
	 */
	TextView addressText;

	private View rootView;
	MainActivity activity;
	// 刷新控件
	ZlPullToRefreshScrollView refreshView;
	// 最下面的推荐GRID
	private GridView recommendGrid;
	// 点击加载下一页推荐
	private View recommendTopView;
	// 推荐商品布局
	private View recommendLayout;
	private View searchView, addressView;
	/**
	 * Daemon timer kept for the fragment's whole lifetime. Each resume schedules a fresh task on
	 * it.
	 */
	private Timer scrollTimer = new Timer(true);
	/**
	 * A cancelled TimerTask cannot be scheduled again, so onResume creates a new one each time and
	 * onPause cancels it.
	 */
	private TimerTask autoScrollTask;
	private LinearLayout floorContainer;
	private LinearLayout seckillContainer;
	private TextView seckillMoreText;
	// 商品促销布局，其中包含三张图
	private LinearLayout promotionContainer;
	// 新特惠、品牌推荐布局
	private LinearLayout favourableContainer, brandContainer;
	private List<View> pageViews;
	LayoutInflater inflater;

	/**
	 * 反弹滚动方向
	 */
	private int currentScroll = 0;

	/**
	 * 反弹滚动<br>
	 */
	final void bounceScroll() {
		// Nudges the scroll view by one pixel. At the top it can only move down; elsewhere it
		// reverses the last nudge, so repeated calls swing between two adjacent positions instead
		// of drifting. For example, from scrollY 0 it moves +1 to 1, then -1 back to 0, then +1
		// again.
		ScrollView sv = refreshView.getRefreshableView();
		if (sv.getScrollY() == 0) {
			currentScroll = 1;
			sv.scrollBy(0, currentScroll);
		} else {
			if (currentScroll == 1) {
				currentScroll = -1;
				sv.scrollBy(0, currentScroll);
			} else {
				currentScroll = 1;
				sv.scrollBy(0, currentScroll);
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The host must be MainActivity, or the cast fails. All listeners reach the activity
		// through this field.
		activity = (MainActivity) getActivity();
		activity.getTitleBar().setVisibility(View.GONE);
		rootView = inflater.inflate(R.layout.fra_main, container, false);
		this.inflater = LayoutInflater.from(activity);
		// Views are bound before any load, because every callback writes into them.
		bindViews(rootView);

		// 加载地址控件
		AddressCompanyEntity address = App.getInstance().getCompanyAddress();
		// With no address yet, it requests the server default with no coordinates and user 0.
		// loadIndexData below then does nothing, and DefaultAddressCallback starts the loads once
		// it has set the address.
		if (address == null) {
			loadDefaultAddress(null, 0);
		} else {
			String addressName = address.getName();
			// Only the first three characters are shown here, so a five-character name shows
			// three. The other paths that set addressText use the full name.
			if (addressName.length() > 3) {
				addressName = addressName.substring(0, 3);
			}
			addressText.setText(addressName);
		}
		loadIndexData(false);

		// 加载推荐产品
		recommendProducts = activity.getRecommendProducts();
		// Reuses the activity's cached recommendations when they hold products; otherwise fetches
		// page 1.
		if (recommendProducts == null
				|| recommendProducts.getPorudcts() == null
				|| recommendProducts.getPorudcts().isEmpty()) {
			loadRecommendProducts(1);
		} else {
			showRecommendProducts(recommendProducts);
		}
		return rootView;
	}

	/**
	 * Any message sent to it scrolls the index layout back to the top. onResume sends one after an
	 * address change.
	 */
	Handler scrollResetHandler = new ScrollResetHandler(this);

	@Override
	public void onResume() {
		super.onResume();
		// Clears the flag first so later resumes don't reload again, then reloads everything for
		// the new address. The scroll reset is delayed by 500 ms.
		if (App.getInstance().isAddressChanged()) {
			// 重置状态
			App.getInstance().setAddressChanged(false);
			scrollResetHandler.sendEmptyMessageDelayed(1, 500);
			loadIndexData(true);
			loadRecommendProducts(1);
			addressText.setText(App.getInstance().getCompanyAddress().getName());
		}

		// A guide overlay is shown only when the activity's guide store has an entry for this key.
		GuideLayerEntity guideLayer = activity.getGuideDao().getByKey(
				"MainActivity_MAMainPageFra");
		if (guideLayer != null) {
			activity.showGuideLayer(guideLayer);
		}

		// 每5秒触发一次定时任务
		autoScrollTask = new AutoScrollTask(this);
		// With a delay of 0 and a period of 5000 ms, the first tick runs at once and then every 5
		// seconds until onPause.
		scrollTimer.schedule(autoScrollTask, 0, 5000);
	}

	/**
	 * Receives the auto-scroll ticks from AutoScrollTask as message 0.
	 */
	WeakHandler refreshHandler = new WeakHandler(this);

	@Override
	public void onPause() {
		super.onPause();
		// Ends any pull-to-refresh still running, so the view is not left in a refreshing state
		// after a pause.
		if (refreshView.getState() != State.RESET) {
			// 暂停的时候刷新自动重置哦
			refreshView.onRefreshComplete();
		}
		// Stops the ticks. The timer itself stays alive for the next resume.
		autoScrollTask.cancel();
	}

	private void bindViews(View view) {
		// Looks up every view and attaches this package's listener classes. The recommendation
		// block starts hidden until showRecommendProducts gets a non-empty result.
		pageViews = new ArrayList<View>();
		// 刷新控件
		refreshView = (ZlPullToRefreshScrollView) view
				.findViewById(R.id.ma_main_downlayout);
		// Only a pull-down from the top triggers a refresh, which IndexRefreshListener handles.
		refreshView.setMode(Mode.PULL_FROM_START);
		// 内部包含的推荐布局与GRID
		recommendLayout = refreshView.getIndexLayout().getMa_main_downlayout();
		recommendGrid = refreshView.getIndexLayout().getGrid_view();
		recommendGrid.setOnItemClickListener(new RecommendItemClickListener(
				this));

		// 获取地址控件
		addressView = view.findViewById(R.id.location_layout);
		addressText = (TextView) view.findViewById(R.id.locationTextView);
		addressView.setOnClickListener(new AddressCompanyClickListener(this));

		// 初始时recommendLayout藏了
		recommendLayout.setVisibility(View.GONE);
		recommendTopView = view.findViewById(R.id.ma_main_uplayout);
		recommendTopView.setOnClickListener(new LoadMoreClickListener(this));

		// 全部楼层布局
		floorContainer = (LinearLayout) view.findViewById(R.id.floor_container);

		refreshView.setOnRefreshListener(new IndexRefreshListener(this));

		// 搜索按钮
		searchView = view.findViewById(R.id.ma_main_searchlayout);
		// 品牌推荐布局
		favourableContainer = (LinearLayout) view
				.findViewById(R.id.floor_favourable_container);
		// 商品促销
		promotionContainer = (LinearLayout) view
				.findViewById(R.id.product_promotion);

		searchView.setOnClickListener(new SearchClickListener(this));

		view.findViewById(R.id.ma_main_scanlayout).setOnClickListener(
				new ScanClickListener(this));

		bannerPager = (AdmViewPager) view.findViewById(R.id.ad_view_pager);
		bannerDots = (DotView) view.findViewById(R.id.banner_dots);
		seckillContainer = (LinearLayout) view
				.findViewById(R.id.floor_secdkill_container);
	}

	/**
	 * 加载推荐产品
	 * 
	 * @param index
	 *            第几屏
	 */
	void loadRecommendProducts(int index) {
		// Does nothing without an address, since the request needs its district id. The page size
		// of 10 matches the divide-by-10 page arithmetic in LoadMoreClickListener. The page index
		// is also handed to the callback so it can record which page arrived.
		AddressCompanyEntity location = App.getInstance().getCompanyAddress();
		if (location != null) {
			AppIndexGetRecommendProductsBean recommendProductBean = new AppIndexGetRecommendProductsBean();
			recommendProductBean.setDistrictId(location.getDistrictId());
			int pageSize = 10;
			recommendProductBean.setPageSize(pageSize);
			recommendProductBean.setPageIndex(index);
			Map<String, Object> recommendProductArgs = new HashMap<String, Object>();
			recommendProductArgs.put("json",
					JsonUtil.toJson(recommendProductBean));
			SoapLauncher.launch("AppIndexGetRecommendProducts_new",
					new SoapRequestTask(new RecommendProductsCallback(this,
							index), "AppIndexGetRecommendProducts_new"),
					recommendProductArgs);
		}
	}

	/**
	 * 加载默认地区
	 * 
	 * @param location
	 */
	private void loadDefaultAddress(BDLocation location, int userId) {
		// The IP is sent empty. Latitude and longitude are added only when a location is given,
		// and onCreateView passes none.
		UserAddressDefaultBean default_ = new UserAddressDefaultBean();
		default_.setUserId(userId);
		default_.setIP("");
		if (location != null) {
			default_.setLat(NumberFormatUtil.formatDecimal(location
					.getLatitude()));
			default_.setLng(NumberFormatUtil.formatDecimal(location
					.getLongitude()));
		}
		Map<String, Object> defaultArgs = new HashMap<String, Object>();
		defaultArgs.put("json", JsonUtil.toJson(default_));
		SoapLauncher.launch("AddressUserDefault", new SoapRequestTask(
				new DefaultAddressCallback(this)), defaultArgs);
	}

	private void bindIndexData(AppIndexAllBean indexBean) {
		// 显示广告
		showBanners(indexBean.getAD());
		// 显示秒杀
		showSecKill(indexBean.getSecKill());
		// 显示三个优惠活动
		showSalesPromotion(indexBean);
		// 显示新特惠与品牌推荐
		showBrandsAndFavourable(indexBean);

		showFloors(indexBean.getFloor());
	}

	void showRecommendProducts(RecommendProducts products) {
		// A null result or a count of zero or less hides the block; otherwise the grid gets a new
		// adapter over this page's products.
		if (products == null || products.getCount() <= 0) {
			recommendLayout.setVisibility(View.GONE);
			recommendLayout.setVisibility(View.GONE);
		} else {
			recommendLayout.setVisibility(View.VISIBLE);
			recommendLayout.setVisibility(View.VISIBLE);
			recommendGrid.setAdapter(new RecommendAdapter(products
					.getPorudcts()));
		}
	}

	@SuppressWarnings("deprecation")
	private void showFloors(List<FloorBean> sortRelevances) {
		// A null list leaves the current floors in place; otherwise they are cleared and rebuilt.
		if (sortRelevances != null) {
			floorContainer.removeAllViews();
			// At most nine floors are drawn, so a list of twelve gives the first nine.
			int len = sortRelevances.size() <= 9 ? sortRelevances.size() : 9;
			for (int i = 0; i < len; i++) {
				FloorBean floor1 = sortRelevances.get(i);
				// Every floor uses the layout found by name through ReflectResouceID, is numbered
				// from 1 by bind, and gets a 15 dp top margin.
				FloorView floorView1 = new FloorView(activity,
						ReflectResouceID.getResourceId(R.layout.class,
								"floor_layout_1f"));
				LayoutParams p = new LayoutParams(LayoutParams.FILL_PARENT,
						LayoutParams.WRAP_CONTENT);
				p.topMargin = AbViewUtil.dip2px(activity, 15);
				floorView1.bind(floor1, i + 1);
				floorContainer.addView(floorView1, p);
			}
		}
	}

	void loadIndexData(boolean isRefresh) {
		AddressCompanyEntity address = App.getInstance().getCompanyAddress();
		// Without an address nothing is requested. A refresh always asks the server and shows no
		// dialog. A first load reuses the bean cached in MainActivity, and only when there is none
		// does it show a progress dialog and ask the server. Responses arrive at this fragment's
		// onSuccess or onFailure.
		if (address != null) {
			DistrictId district = new DistrictId();
			district.setDistrictId(address.getDistrictId());
			Map<String, Object> indexDataArgs = new HashMap<String, Object>();
			indexDataArgs.put("json", JsonUtil.toJson(district));
			if (isRefresh) {
				SoapLauncher
						.launch("AppIndexGetAll_News", new SoapRequestTask(
								this, "AppIndexGetAll_News"), indexDataArgs);
			} else {
				if (activity.getAppIndexAllBean() == null) {
					activity.showProgressDialog("正在请求数据...");
					SoapLauncher.launch("AppIndexGetAll_News",
							new SoapRequestTask(this, "AppIndexGetAll_News"),
							indexDataArgs);
				} else {
					bindIndexData(activity.getAppIndexAllBean());
				}
			}
		}
	}

	/**
	 * 显示商品三张促销图<br>
	 * 
	 * @param indexBean
	 */
	private void showSalesPromotion(AppIndexAllBean indexBean) {
		// Only the sales promotion is null-checked. When it is present, the purchase and
		// choiceness entries are read as well, so they must be present too.
		if (indexBean.getSalesPromotion() == null) {
			promotionContainer.setVisibility(View.GONE);
		} else {
			// Old content is cleared so that a refresh does not stack a second copy.
			promotionContainer.removeAllViews();
			View promotionView = inflater.inflate(
					R.layout.main_floor_product_promotion, promotionContainer,
					false);
			ImageView saleImage = (ImageView) promotionView
					.findViewById(R.id.image_sale);
			ImageLoader.display(indexBean.getSalesPromotion().getPhoto(),
					saleImage);
			saleImage.setOnClickListener(new SalesPromotionClickListener(this,
					indexBean));
			ImageView purchaseImage = (ImageView) promotionView
					.findViewById(R.id.purchase_image);
			ImageLoader.display(indexBean.getPurchase().getPhoto(),
					purchaseImage);
			purchaseImage.setOnClickListener(new CategoryClickListener(this));
			ImageView choicenessImage = (ImageView) promotionView
					.findViewById(R.id.choiceness_image);
			ImageLoader.display(indexBean.getChoiceness().getPhoto(),
					choicenessImage);
			choicenessImage.setOnClickListener(new ChoicenessClickListener(
					this, indexBean));
			promotionContainer.addView(promotionView);
		}
	}

	private void showBanners(List<AdmBean> admBeans) {
		// 滚动元素
		if (admBeans != null && !admBeans.isEmpty()) {
			bannerDots.createDots(admBeans.size(), 0);
			bannerAdapter = new AdPagerAdapter(activity, admBeans, this);
			// The listener is set before the adapter. Item 1 is the first real banner, because
			// BannerPageChangeListener treats position 0 and the last position as wrap-around
			// slots.
			bannerPager
					.setOnPageChangeListener(new BannerPageChangeListener(this));
			bannerPager.setAdapter(bannerAdapter);
			bannerPager.setCurrentItem(1);
			bounceScroll();
		}
	}

	/**
	 * 显示品牌推荐与新特惠布局<br>
	 */
	private void showBrandsAndFavourable(final AppIndexAllBean indexBean) {
		// The brand container lives inside the favourable container. It is cleared, then the two
		// views are created with it and are not kept.
		brandContainer = (LinearLayout) favourableContainer
				.findViewById(R.id.floor_brand_container);
		brandContainer.removeAllViews();
		new FavourableView(brandContainer, activity, indexBean.getFavourable());
		new BrandView(brandContainer, activity, indexBean.getBrandList(),
				indexBean.getBrandUrl());
	}

	private void showSecKill(List<SecKillIndexBean> secKillInts) {
		// A null or empty list hides the flash-sale block.
		seckillMoreText = (TextView) rootView.findViewById(R.id.floor_more);
		if (secKillInts == null) {
			seckillContainer.setVisibility(View.GONE);
			return;
		}
		if (secKillInts.size() == 0) {
			seckillContainer.setVisibility(View.GONE);
		} else {
			seckillContainer.setVisibility(View.VISIBLE);
			// 秒杀详设
			seckillMoreText.setOnClickListener(new SecKillMoreClickListener(
					this));
			LinearLayout seckillLayout = (LinearLayout) seckillContainer
					.findViewById(R.id.floor_seckill_layout);
			seckillLayout.removeAllViews();
			LayoutInflater inflater = LayoutInflater.from(activity);
			// Each entry gets its own item view, with a click listener that carries that entry.
			for (final SecKillIndexBean seckillItem : secKillInts) {
				View indexSecView = inflater.inflate(
						R.layout.floor_content_second_kill_item, seckillLayout,
						false);
				indexSecView.findViewById(R.id.secondKillItemLayout)
						.setOnClickListener(
								new SecKillItemClickListener(this, seckillItem));
				SquareImageView seckillItemImg = (SquareImageView) indexSecView
						.findViewById(R.id.seckill_image);
				ImageLoader.display(seckillItem.getPhoto(), seckillItemImg);
				TextView countDown = (TextView) indexSecView
						.findViewById(R.id.countdown);
				CountDownView cdView = new CountDownView(countDown);

				Long endTime = DateUtil.parseDateTime(seckillItem.getEndTime());
				Long serverTime = DateUtil.parseDateTime(seckillItem
						.getServerTime());
				// The countdown runs to the end time, starting from the device clock shifted by
				// the item's time offset.
				cdView.startCountDown(endTime,
						System.currentTimeMillis() + seckillItem.getTimeSlightly(), "",
						null);
				TextView secNameText = (TextView) indexSecView
						.findViewById(R.id.second_kill_name);
				secNameText.setText(seckillItem.getName());
				TextView secKillPriceText = (TextView) indexSecView
						.findViewById(R.id.second_kill_price);
				secKillPriceText.setText("￥" + seckillItem.getPrice());
				TextView secKillHistoryPriceText = (TextView) indexSecView
						.findViewById(R.id.second_kill_history_price);
				// setFlags replaces all paint flags, which is why anti-aliasing is switched back
				// on after it. The market price is drawn struck through.
				secKillHistoryPriceText.getPaint().setFlags(
						Paint.STRIKE_THRU_TEXT_FLAG);
				secKillHistoryPriceText.getPaint().setAntiAlias(true);
				secKillHistoryPriceText.setText("￥"
						+ seckillItem.getMarketPrice());
				seckillLayout.addView(indexSecView);
			}
		}
	}

	@Override
	public void onBannerClick(AdmBean bean) {
		// Needs an address. The district id is appended with '&', so the banner URL is expected to
		// already carry a query string.
		AddressCompanyEntity address = App.getInstance().getCompanyAddress();
		if (address != null) {
			Intent intent = new Intent(getActivity(), WebViewActivity.class);
			// 设置活动名字
			intent.putExtra("ACTIVE_NAME_TAG", bean.getName());
			// 设置活动URL
			intent.putExtra("ACTIVE_URL_TAG", bean.getURL()
					+ "&districtId=" + address.getDistrictId());
			// 活动URL跳转
			startActivity(intent);
		}
	}

	@Override
	public void onFailure(ZLException exception, String whichApi) {
		// Clears both the refresh indicator and the progress dialog, since a request may come from
		// either a pull-to-refresh or a first load.
		refreshView.onRefreshComplete();
		activity.showToast("获取数据失败:" + exception.getMessage());
		activity.dismissProgressDialog();
	}

	@Override
	public void onSuccess(SoapResult result, String whichApi) {
		// Cleanup runs before parsing, so it happens even when the server reports failure; in that
		// case nothing is shown.
		refreshView.onRefreshComplete();
		activity.dismissProgressDialog();
		WsdlBean wsdlBean = JsonUtil.fromJson(result.getValue().toString(),
				WsdlBean.class);
		if (wsdlBean.isSuccessed()) {
			AppIndexAllBean indexBean = wsdlBean
					.getBean(AppIndexAllBean.class);
			// Caching the bean in the activity lets a later loadIndexData(false) bind it without a
			// request.
			activity.setAppIndexAllBean(indexBean);
			bindIndexData(indexBean);
			PullToRefreshHelper.updateLastRefreshTime(refreshView,
					ListLoadMethod.refresh);
		}
	}
}
