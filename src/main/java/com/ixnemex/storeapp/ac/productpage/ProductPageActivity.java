/*
 * Shows one product, whose id comes from the PRODUCT_ID intent extra, and lets the user pick a
 * quantity, favorite it, reserve it or open attribute selection to buy. onCreate builds the popups
 * and region DAOs and finds the views. loadProductDetail then shows the delivery address and
 * either starts the favorite check for a logged-in user or sends the ProductsGetByProductId_new
 * SOAP request directly. The activity is its own SoapCallback: onSuccess parses the response into
 * productBase, and bindProduct fills images, price, promotions, rules, packages and suggestions,
 * with bindInventory wiring the quantity controls. Package-private fields are shared with the
 * listener objects constructed here with this activity.
 */
package com.ixnemex.storeapp.ac.productpage;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ab.util.AbViewUtil;
import com.ixnemex.storeapp.App;
import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.activity.BaseActivity;
import com.ixnemex.storeapp.activity.adapter.BannerPagerAdapter;
import com.ixnemex.storeapp.activity.adapter.GiftProductAdapter;
import com.ixnemex.storeapp.activity.adapter.GuessPagerAdapter;
import com.ixnemex.storeapp.activity.adapter.GuessYouLikeListener;
import com.ixnemex.storeapp.ac.productdetail.GoodsAttrSelActivity;
import com.ixnemex.storeapp.bean.WsdlBean;
import com.ixnemex.storeapp.bean.productdetail.GiftProductBean;
import com.ixnemex.storeapp.bean.productdetail.GuessYouLikeBean;
import com.ixnemex.storeapp.bean.productdetail.OrderGoodBean;
import com.ixnemex.storeapp.bean.productdetail.ProductBaseBean;
import com.ixnemex.storeapp.bean.productdetail.ProductDetailBean;
import com.ixnemex.storeapp.bean.productdetail.ProductPackageBean;
import com.ixnemex.storeapp.bean.productdetail.ProductsGetByProductId;
import com.ixnemex.storeapp.bean.productdetail.RuleBean;
import com.ixnemex.storeapp.bean.productdetail.RuleValueBean;
import com.ixnemex.storeapp.bean.productdetail.SaleCouponProductBean;
import com.ixnemex.storeapp.bean.productdetail.SalePromotionBean;
import com.ixnemex.storeapp.bean.productdetail.SaleSecKillProductBean;
import com.ixnemex.storeapp.common.Favorites;
import com.ixnemex.storeapp.ctview.DotView;
import com.ixnemex.storeapp.ctview.ExGroupLayout;
import com.ixnemex.storeapp.ctview.NoScrollListView;
import com.ixnemex.storeapp.ctview.ProductDetailImgViewPager;
import com.ixnemex.storeapp.ctview.SquareImageView;
import com.ixnemex.storeapp.ctview.WrapContentHeightViewPager;
import com.ixnemex.storeapp.ctview.pickerview.AddressSelectWindow;
import com.ixnemex.storeapp.ctview.pickerview.CountPickerListener;
import com.ixnemex.storeapp.ctview.pickerview.CountPickerView;
import com.ixnemex.storeapp.db.dao.BrowsingHistoryDao;
import com.ixnemex.storeapp.db.dao.impl.BrowsingHistoryDaoImpl;
import com.ixnemex.storeapp.db.dao.impl.region.CityDaoImpl;
import com.ixnemex.storeapp.db.dao.impl.region.CountyDaoImpl;
import com.ixnemex.storeapp.db.dao.impl.region.ProvinceDaoImpl;
import com.ixnemex.storeapp.db.dao.product.DetailDao;
import com.ixnemex.storeapp.db.dao.product.ExtraDao;
import com.ixnemex.storeapp.db.dao.product.SummaryDao;
import com.ixnemex.storeapp.db.entity.AddressCompanyEntity;
import com.ixnemex.storeapp.db.entity.UserBean;
import com.ixnemex.storeapp.db.entity.UserBrowsingHistoryEntity;
import com.ixnemex.storeapp.db.entity.region.CityEntity;
import com.ixnemex.storeapp.db.entity.region.DistrictEntity;
import com.ixnemex.storeapp.db.entity.region.ProvinceEntity;
import com.ixnemex.storeapp.dialog.ContactEditDialog;
import com.ixnemex.storeapp.utils.DateUtil;
import com.ixnemex.storeapp.utils.JsonUtil;
import com.ixnemex.storeapp.utils.NumberFormatUtil;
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

// 商品详情
public class ProductPageActivity extends BaseActivity implements
		GuessYouLikeListener, CountPickerListener, SoapCallback {
	private ImageView favoriteIcon;
	private TextView favoriteText;
	private RelativeLayout promotionRow;// 促销-活动

	private LinearLayout promotionLayout;
	private LinearLayout promotionIconLayout; // 促销名 ll
	private LinearLayout promotionContentLayout;// 促销内容 LinearLayout

	private LinearLayout likeLayout;// 猜你喜欢
	private WrapContentHeightViewPager likeViewPager;
	private GuessPagerAdapter likeAdapter;
	private List<GuessYouLikeBean> guessYouLikeList;

	private RelativeLayout ruleRow;// 商品规格
	private LinearLayout ruleContainer;

	/**
	 * Read from the intent in onCreate and defaults to 0 when the extra is absent. It is used for
	 * the detail request, the favorite check and the browsing record.
	 */
	long productId;
	/**
	 * Set only by a successful detail response. openAttrSelect and submitPreorder read it, so they
	 * depend on a product having been loaded.
	 */
	ProductBaseBean productBase;
	/**
	 * Kept in step with the favorite icon and text by updateFavoriteState.
	 */
	boolean isFavorite;
	CountPickerView pickerPopup;
	/**
	 * Created lazily in bindProduct the first time an out-of-stock product is bound, then reused.
	 */
	ContactEditDialog cartHelper;
	AddressSelectWindow addressWindow;
	private TextView addressText;
	private View addressArea;
	/**
	 * Despite its name and declared type, onCreate fills it with a CityDaoImpl, and
	 * showDeliveryAddress uses it to look up a CityEntity by id.
	 */
	private SummaryDao cityDao;
	/**
	 * Holds a ProvinceDaoImpl, and showDeliveryAddress uses it to look up a ProvinceEntity by id.
	 */
	private ExtraDao provinceDao;
	/**
	 * Holds a CountyDaoImpl, and showDeliveryAddress uses it to look up a DistrictEntity by the
	 * company address's district id.
	 */
	private DetailDao districtDao;

	private LinearLayout reviewLayout;

	private TextView nameText, priceText, unitText, marketPriceText;
	ProductDetailImgViewPager imagePager;
	DotView dotView;
	BannerPagerAdapter picturePagerAdapter;
	private LinearLayout packageLayout;
	private ExGroupLayout packageGroup;// 搭配商品
	private RelativeLayout packageRow;
	private LinearLayout quantityLayout;
	/**
	 * Created once and reattached by bindProduct for every product that has stock, replacing any
	 * reserve listener set for an earlier out-of-stock product.
	 */
	private View.OnClickListener addToCartListener = new RuleClickListener(this);
	/**
	 * Receives message 1 one second after a response in which the product was not found.
	 */
	Handler handler = new BackPressHandler(this);

	private ScrollView scrollView;
	Button decreaseButton;
	TextView quantityText;
	/**
	 * Kept so that bindInventory can detach it before attaching the watcher for a newly bound
	 * product.
	 */
	private QuantityTextWatcher quantityWatcher;
	Button increaseButton;
	private Button addToCartButton;
	private TextView salesText;
	private SquareImageView mainImage;

	/**
	 * Builds one content row per promotion, choosing the layout by the promotion's picture type.
	 * Views are inflated against promotionContentLayout only for layout parameters (attachToRoot
	 * false), and the caller adds them. Every layout used must contain R.id.image, because the
	 * icon lookup after the switch applies to all branches.
	 */
	private View createPromotionView(SalePromotionBean promotionBean) {
		// 根据促销类别使用不同的布局
		View promotionView;
		switch (promotionBean.getSalePromotionPic()) {
		case 秒杀:
			promotionView = App.getInstance().getLayoutInflater()
					.inflate(R.layout.promotion_secondskill, promotionContentLayout,
							false);
			TextView tv3 = (TextView) promotionView
					.findViewById(R.id.seckill_start_date);
			TextView tv4 = (TextView) promotionView
					.findViewById(R.id.seckill_end_date);
			SaleSecKillProductBean skBean = promotionBean
					.getSaleSecKillProductBean();
			// The begin and end texts are parsed and re-formatted, so the row shows them in
			// DateUtil's display format rather than the server's format.
			tv3.setText(DateUtil.formatDateTime(DateUtil
					.parseDateTime(skBean.getBeginDateTime())));
			tv4.setText(DateUtil.formatDateTime(DateUtil
					.parseDateTime(skBean.getEndDateTime())));
			break;
		// Coupon-return rows (the promotion SaleCouponProductBean describes) also show the use
		// count, turned to text by string concatenation.
		case 返券:
			promotionView = App.getInstance().getLayoutInflater()
					.inflate(R.layout.promotion_groupbuy, promotionContentLayout,
							false);
			TextView tv1 = (TextView) promotionView
					.findViewById(R.id.startDate_bottom);
			TextView tv2 = (TextView) promotionView
					.findViewById(R.id.endDate_bottom);
			TextView tv = (TextView) promotionView
					.findViewById(R.id.tv5);
			SaleCouponProductBean couponBean = promotionBean
					.getSaleCouponProductBean();
			tv1.setText(DateUtil.formatDateTime(DateUtil
					.parseDateTime(couponBean.getBeginDateTime())));
			tv2.setText(DateUtil.formatDateTime(DateUtil
					.parseDateTime(couponBean.getEndDateTime())));
			tv.setText(couponBean.getUseCount() + "");
			break;
		case 赠品:
			promotionView = App.getInstance().getLayoutInflater()
					.inflate(R.layout.promotion_gift, promotionContentLayout,
							false);
			NoScrollListView list = (NoScrollListView) promotionView
					.findViewById(R.id.giftProduct_list);
			List<GiftProductBean> giftBeans = promotionBean.getProducts();
			// The adapter serves both as the list's data source and as its item-click handler.
			GiftProductAdapter adapter = new GiftProductAdapter(
					ProductPageActivity.this, giftBeans);
			list.setAdapter(adapter);
			list.setOnItemClickListener(adapter);
			adapter.notifyDataSetChanged();
			break;
		default:
			promotionView = App.getInstance().getLayoutInflater()
					.inflate(R.layout.promotion_others, promotionContentLayout,
							false);
			TextView tv_others = (TextView) promotionView
					.findViewById(R.id.giftName);
			tv_others.setText(promotionBean.getDescriptions());
			break;
		}
		ImageView iv = (ImageView) promotionView.findViewById(R.id.image);
		iv.setImageResource(promotionBean.getSalePromotionPic()
				.getDrawableResId());
		return promotionView;
	}

	/**
	 * Upserts the browsing-history row keyed by product id: a first visit inserts a row, and a
	 * revisit only moves its date. Each product therefore keeps one row.
	 */
	private void recordBrowsing(long productId, long browsingDate) {
		BrowsingHistoryDao dao = new BrowsingHistoryDaoImpl(this);
		UserBrowsingHistoryEntity entity = dao.findById(productId);
		if (entity == null) {
			entity = new UserBrowsingHistoryEntity();
			entity.setProductId(productId);
			entity.setBrowsing_date(browsingDate);
			dao.save(entity);
		} else {
			entity.setBrowsing_date(browsingDate);
			dao.update(entity);
		}
	}

	// 显示图片等
	private void bindProduct(ProductBaseBean data) {
		// bindInventory runs first so the quantity watcher and buttons match this product before
		// the rest is drawn. Every bind also stamps the browsing history with the current time.
		ProductDetailBean product = data.getProduct();
		bindInventory(product);
		recordBrowsing(productId, System.currentTimeMillis());
		List<String> imageUrls = product.getProductPictures();
		// With one image, only the square main image stays visible. With several, the main image
		// is hidden and the pager with dots takes over. With no images, none of these views is
		// touched.
		if (imageUrls != null && imageUrls.size() > 0) {
			ImageLoader.display(imageUrls.get(0), mainImage);
			mainImage.setOnClickListener(new ImageClickListener(this, imageUrls,
					0));
			if (imageUrls.size() == 1) {
				dotView.setVisibility(View.GONE);
				imagePager.setVisibility(View.GONE);
			} else {
				mainImage.setVisibility(View.GONE);
			}
			dotView.createDots(imageUrls.size(), 0);
			picturePagerAdapter = new BannerPagerAdapter(this, imageUrls);
			imagePager.setAdapter(picturePagerAdapter);
			imagePager.setOnPageChangeListener(new PageChangeListener(this));
			imagePager.setCurrentItem(1);
		}
		nameText.setText(product.getProductsName());
		priceText.setText("￥" + NumberFormatUtil.formatDecimal(product.getPrice()));
		// 单位
		if (!TextUtils.isEmpty(product.getUnits())) {
			unitText.setVisibility(View.VISIBLE);
			if (!product.getUnits().contains("/")) {
				unitText.setText("/" + product.getUnits());
			} else {
				unitText.setText("" + product.getUnits());
			}

		}
		marketPriceText.setText("￥"
				+ NumberFormatUtil.formatDecimal(product.getMarketPrice()));
		salesText.setText("已售:" + product.getSaleCount());
		// Counts above 10000 are shown in units of ten thousand. For example, 25000 becomes 2.5,
		// formatted by formatDecimal and followed by "w". A count of exactly 10000 keeps the raw
		// number set just above.
		if (product.getSaleCount() > 10000) {
			double temp = product.getSaleCount() / 10000.0;
			salesText.setText("已售:" + NumberFormatUtil.formatDecimal(temp) + "w");
		}
		// Both containers are cleared first so that rebinding, for example after a refresh, does
		// not duplicate promotion rows. Icons and content rows are then added in the same order,
		// one pair per promotion.
		promotionIconLayout.removeAllViews();
		promotionContentLayout.removeAllViews();
		List<SalePromotionBean> salePromotionList = data.getProduct().getSalePromotions();
		if (salePromotionList == null || salePromotionList.isEmpty()) {
			promotionLayout.setVisibility(View.GONE);
		} else {
			promotionLayout.setVisibility(View.VISIBLE);
			for (SalePromotionBean promotionBean : salePromotionList) {
				ImageView iv = new ImageView(this);
				iv.setImageResource(promotionBean.getSalePromotionPic()
						.getDrawableResId());
				promotionIconLayout.addView(iv);
				promotionContentLayout
						.addView(createPromotionView(promotionBean));
			}
		}

		promotionRow.setOnClickListener(new OpenProductHtmlListener(this));
		ruleContainer.removeAllViews();
		List<RuleBean> ruleList = data.getRuleName();
		if (ruleList == null || ruleList.size() == 0) {
			ruleRow.setVisibility(View.GONE);
		} else {
			ruleRow.setVisibility(View.VISIBLE);
			// Each rule becomes one line of the form "name:" followed by every value plus a space.
			// For example, a rule named Color with values red and blue gives "Color:red blue ".
			for (RuleBean item : ruleList) {
				StringBuilder sb = new StringBuilder();
				sb.append(item.getName() + ":");
				for (RuleValueBean value : item.getRuleValue()) {
					sb.append(value.getValue() + " ");
				}
				TextView view = new TextView(this);
				view.setText(sb.toString());
				view.setTextSize(13);
				view.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
				// 24 dp is converted to pixels so that each rule line has at least that touch
				// height on any screen density.
				view.setMinHeight(AbViewUtil.dip2px(App.getInstance(), 24));
				view.setTextColor(getResources().getColor(R.color.text_gray));
				ruleContainer.addView(view);
			}
		}

		ruleRow.setOnClickListener(new ToggleDetailListener(this));
		List<ProductPackageBean> packageList = data.getPackages();
		if (packageList == null || packageList.isEmpty()) {
			packageLayout.setVisibility(View.GONE);
			packageGroup.removeAllViews();
		} else {
			packageLayout.setVisibility(View.VISIBLE);
			packageGroup.removeAllViews();
			for (ProductPackageBean item : packageList) {
				packageGroup.addPackage(item, data);
			}
		}
		// When no suggestions arrive, the section is hidden and the field is set to an empty list,
		// so it is never null after a bind. The existing adapter is left on the pager in that
		// case.
		guessYouLikeList = data.getYouWillLike();
		if (guessYouLikeList == null || guessYouLikeList.isEmpty()) {
			likeLayout.setVisibility(View.GONE);
			guessYouLikeList = new ArrayList<GuessYouLikeBean>();
		} else {
			likeLayout.setVisibility(View.VISIBLE);
			likeAdapter = new GuessPagerAdapter(this, guessYouLikeList, this);
			likeViewPager.setAdapter(likeAdapter);
		}
		// 添加购物车
		if (data.getProduct() != null
				&& data.getProduct().getTotalInventory() == 0) {// 库存为0 预定
			if (cartHelper == null) {
				cartHelper = new ContactEditDialog(this, this);
			}
			addToCartButton.setOnClickListener(new ReserveClickListener(this));
		} else
			addToCartButton.setOnClickListener(addToCartListener);
		reviewLayout.setOnClickListener(new OpenEvaluationListener(this));
	}

	/**
	 * The watcher is attached before the quantity text is set, so it also sees the initial "0" or
	 * "1" written here.
	 */
	private void bindInventory(ProductDetailBean bean) {
		// The watcher of an earlier bind is replaced, so only the current product's stock counts.
		if (quantityWatcher != null) {
			quantityText.removeTextChangedListener(quantityWatcher);
		}
		quantityWatcher = new QuantityTextWatcher(this, bean);
		quantityText.addTextChangedListener(quantityWatcher);
		// 库存
		if (bean.getTotalInventory() == 0) {
			decreaseButton.setEnabled(false);
			increaseButton.setEnabled(false);
			ruleContainer.setEnabled(false);
			if (getCurrentUser() != null)
				addToCartButton.setText("预约购买");
			else
				addToCartButton.setText("加入购物车");
			quantityText.setText("0");
		} else {
			decreaseButton.setEnabled(true);
			increaseButton.setEnabled(true);
			ruleContainer.setEnabled(true);
			addToCartButton.setText("加入购物车");
			decreaseButton.setOnClickListener(new DecreaseQuantityListener(
					this));
			increaseButton
					.setOnClickListener(new IncreaseQuantityListener(this,
							bean));
			quantityLayout
					.setOnClickListener(new PurchaseClickListener(this,
							bean));
			quantityText.setText("1");
			// Total stock can be positive while the selected item's own inventory is zero or
			// below, in which case the quantity starts at 0 instead of 1.
			if (bean.getInventory() <= 0) {
				// 当选中商品的库存为0时
				quantityText.setText("0");
			}
		}
	}

	/**
	 * Sets the field and swaps the icon and label together, so the two never disagree.
	 */
	final void updateFavoriteState(boolean isFavorite) {
		this.isFavorite = isFavorite;
		if (!isFavorite) {
			favoriteIcon.setImageResource(R.drawable.heart_svg);
			favoriteText.setText("收 藏");
		} else {
			favoriteIcon.setImageResource(R.drawable.favorite_heart_svg);
			favoriteText.setText("已收藏");
		}
	}

	/**
	 * Sends the product, converted to the attribute-selection bean and wrapped in a one-element
	 * list serialized as JSON, together with the add-to-cart flag and the current quantity.
	 * Integer.valueOf throws NumberFormatException unless quantityText holds a whole number, and
	 * productBase must already be loaded.
	 */
	final void openAttrSelect(boolean addCart) {
		Intent intent = new Intent(this, GoodsAttrSelActivity.class);
		List<Object> list = new ArrayList<Object>();
		list.add(productBase.convert2ProductBeanForAttBean());
		intent.putExtra("PRO_FOR_ATT_BEAN",
				JsonUtil.toJson(list));
		intent.putExtra("shopping", addCart);
		intent.putExtra("PRODUCT_COUNT",
				Integer.valueOf(quantityText.getText().toString().trim()));
		startActivity(intent);
	}

	/**
	 * Walks district, then city, then province, using each entity's parent id for the next lookup.
	 * If any link is missing, the method stops and the address text keeps its previous value. On
	 * success the text reads province>city>district.
	 */
	private void showDeliveryAddress() {
		AddressCompanyEntity addressCompanyEntity = App.getInstance().getCompanyAddress();
		if (addressCompanyEntity == null) {
			return;
		}
		DistrictEntity districtEntity = districtDao
				.getById(addressCompanyEntity.getDistrictId());
		if (districtEntity != null) {
			CityEntity cityEntity = cityDao
					.getItemById(districtEntity.getCityId());
			if (cityEntity != null) {
				ProvinceEntity provinceEntity = provinceDao
						.findSummary(cityEntity.getProvinceId());
				if (provinceEntity != null) {
					addressText.setText(provinceEntity.getProvinceName() + ">"
							+ cityEntity.getCityName() + ">"
							+ districtEntity.getDistrictName());
				}
			}
		}
	}

	// 初始化组件
	private void initViews() {
		// Must run after setContentView, since every lookup here goes through the inflated layout.
		salesText = (TextView) findViewById(R.id.sales);
		scrollView = (ScrollView) findViewById(R.id.scrollView);
		mainImage = (SquareImageView) findViewById(R.id.product_image);
		imagePager = (ProductDetailImgViewPager) findViewById(R.id.product_img_pager);
		dotView = (DotView) findViewById(R.id.dotView);
		nameText = (TextView) findViewById(R.id.name);
		priceText = (TextView) findViewById(R.id.price);
		unitText = (TextView) findViewById(R.id.unit);
		marketPriceText = (TextView) findViewById(R.id.marketPrice);
		// setFlags replaces all paint flags with strike-through only, so anti-aliasing is switched
		// back on afterwards.
		marketPriceText.getPaint().setFlags(
				Paint.STRIKE_THRU_TEXT_FLAG);
		marketPriceText.getPaint().setAntiAlias(true);
		favoriteIcon = (ImageView) findViewById(R.id.favorite_icon);
		favoriteIcon.setOnClickListener(new FavoriteClickListener(this));
		favoriteText = (TextView) findViewById(R.id.favorite_text);

		// 收藏
		updateFavoriteState(false);

		// 促销
		promotionLayout = (LinearLayout) findViewById(R.id.promotion_layout);
		promotionIconLayout = (LinearLayout) findViewById(R.id.promotion_name_ll);
		promotionContentLayout = (LinearLayout) findViewById(R.id.promotion_show_layout);
		promotionRow = (RelativeLayout) findViewById(R.id.promotion_row);

		// 规格
		ruleRow = (RelativeLayout) findViewById(R.id.rule_row);
		ruleContainer = (LinearLayout) findViewById(R.id.ll1);

		// 商品数量、加入购物车部分
		decreaseButton = (Button) findViewById(R.id.decrease_btn);
		increaseButton = (Button) findViewById(R.id.increase_btn);
		quantityLayout = (LinearLayout) findViewById(R.id.quantity_ll);
		quantityText = (TextView) findViewById(R.id.quantity);
		addToCartButton = (Button) findViewById(R.id.add_to_cart);

		// 商品搭配
		packageRow = (RelativeLayout) findViewById(R.id.package_row);
		packageLayout = (LinearLayout) findViewById(R.id.ll3);
		packageGroup = (ExGroupLayout) findViewById(R.id.package_gl);

		// 猜你喜欢
		likeViewPager = (WrapContentHeightViewPager) findViewById(R.id.like_vp);
		likeLayout = (LinearLayout) findViewById(R.id.like_ll);

		reviewLayout = (LinearLayout) findViewById(R.id.reviews_row);

		// 配送地址
		addressText = (TextView) findViewById(R.id.address_text);
		addressArea = findViewById(R.id.address_area);
		addressArea.setOnClickListener(new RefreshClickListener(this));
	}

	/**
	 * Opens the progress dialog that the response callbacks later dismiss. For a logged-in user,
	 * the favorite check is started and its callback receives this activity. A guest goes straight
	 * to the detail request.
	 */
	final void loadProductDetail() {
		showProgressDialog("获取商品详细信息...");
		showDeliveryAddress();
		UserBean user = getCurrentUser();
		if (user != null) {
			Favorites.getInstance().favoritesIsExists(user.getId(), productId,
					new ProductRefreshCallback(this));
		} else {
			requestProductDetail();
		}
	}

	/**
	 * The request carries the district id of the company address and the product id, serialized as
	 * JSON under the key "json". The response returns to this activity's onSuccess or onFailure.
	 */
	final void requestProductDetail() {
		AddressCompanyEntity addressCompanyEntity = App.getInstance().getCompanyAddress();
		// Without a located address no request is sent, and the progress dialog opened by
		// loadProductDetail is dismissed.
		if (addressCompanyEntity != null) {
			Map<String, Object> args = new HashMap<String, Object>();
			ProductsGetByProductId data = new ProductsGetByProductId();
			data.setDistrictId(addressCompanyEntity.getDistrictId());
			data.setProductId(productId);
			args.put("json", JsonUtil.toJson(data));
			SoapLauncher.launch("ProductsGetByProductId_new",
					new SoapRequestTask(this), args);
		} else {
			dismissProgressDialog();
			showToast("没有定位到您的位置");
		}
	}

	@Override
	public void onGuessYouLikeClick(GuessYouLikeBean bean) {
		Intent intent = new Intent(this, ProductPageActivity.class);
		intent.putExtra("PRODUCT_ID", bean.getId());
		startActivity(intent);
	}

	@Override
	public void onFailure(ZLException exception, String url) {
		dismissProgressDialog();
		showToast("获取商品基本信息失败:" + exception.getMessage());
	}

	/**
	 * Parses the SOAP value as a WsdlBean. A successful response with no product bean shows a
	 * toast and schedules message 1 after 1000 ms. A found product is bound after scrolling to the
	 * top, so a reload starts at the header.
	 */
	@Override
	public void onSuccess(SoapResult result, String url) {
		dismissProgressDialog();
		WsdlBean wsdlBean = JsonUtil.fromJson(result.getValue()
				.toString(), WsdlBean.class);
		if (wsdlBean.isSuccessed()) {
			productBase = wsdlBean.getBean(ProductBaseBean.class);
			if (productBase == null) {
				showToast("该商品不存在");
				handler.sendEmptyMessageDelayed(1, 1000);
			} else {
				scrollView.smoothScrollTo(0, 0);
				bindProduct(productBase);
			}
		} else {
			showToast("获取商品基本信息失败:" + wsdlBean.getMessage());
		}
	}

	@Override
	public void onCountPicked(String x, String y) {
		// 购买数量
		quantityText.setText(x);
	}

	/**
	 * Requires a logged-in user and a located company address, and shows a toast for whichever is
	 * missing. The reservation JSON holds the product and user ids as strings, plus contact
	 * details and the district. The progress dialog opens right after the AOGInform request is
	 * launched, and ReservationCallback handles the reply.
	 */
	public void submitPreorder(String phone, String email) {
		UserBean userBean = getCurrentUser();
		if (userBean == null) {
			showToast("您还没有登陆");
		} else {
			AddressCompanyEntity addressCompanyEntity = App.getInstance().getCompanyAddress();
			if (addressCompanyEntity == null) {
				showToast("没有定位到您的位置");
			} else {
				OrderGoodBean orderGoodBean = new OrderGoodBean(
						productBase.getProduct().getId() + "",
						userBean.getId() + "");
				orderGoodBean.setEmail(email);
				orderGoodBean.setMobile(phone);
				orderGoodBean
						.setDistrictId(addressCompanyEntity.getDistrictId());
				Map<String, Object> args = new HashMap<String, Object>();
				args.put("aogInformJson", JsonUtil.toJson(orderGoodBean));
				SoapLauncher.launch("AOGInform", new SoapRequestTask(
						new ReservationCallback(ProductPageActivity.this)), args);
				showProgressDialog("正在预定...");
			}
		}

	}

	@Override
	protected void onCreate(Bundle state) {
		// The picker, the address window and the region DAOs are created before the layout. The
		// product id is read before initViews and loadProductDetail, because the detail request
		// and browsing record depend on it.
		super.onCreate(state);
		pickerPopup = new CountPickerView(this, this);
		addressWindow = new AddressSelectWindow(this,
				new DistrictPickListener(this));
		cityDao = new CityDaoImpl(this);
		provinceDao = new ProvinceDaoImpl(this);
		districtDao = new CountyDaoImpl(this);
		setContentView(R.layout.activity_product_detail);
		getTitleText().setText("商品详情");
		productId = this.getIntent().getLongExtra("PRODUCT_ID", 0l);
		initViews();
		loadProductDetail();
	}

	/**
	 * Called when a package was put into the cart: the cart badge is refreshed.
	 */
	public void onAddCartSuccess() {
		refreshCartCount();
		showToast("加入成功！");
	}
}
