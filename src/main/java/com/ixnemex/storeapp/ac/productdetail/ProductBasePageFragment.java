/*
 * Shows the basic product information on the first page of the product detail screen. On view
 * creation it reuses the ProductBaseBean held by ProductDetailActivity, or loads one if there is
 * none. Loading checks a logged-in user's favourite status first, then sends a SOAP request for
 * the product in the selected address company's district. A successful reply is stored on the
 * activity and bound to the views, which records browsing history and wires the quantity,
 * attribute and image listeners. The package-private fields are shared with this package's
 * listener classes, which read the product and read and update the quantity field.
 */
package com.ixnemex.storeapp.ac.productdetail;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ab.util.AbViewUtil;
import com.ixnemex.storeapp.App;
import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.activity.adapter.GuessPagerAdapter;
import com.ixnemex.storeapp.activity.adapter.GuessYouLikeListener;
import com.ixnemex.storeapp.bean.WsdlBean;
import com.ixnemex.storeapp.bean.productdetail.GuessYouLikeBean;
import com.ixnemex.storeapp.bean.productdetail.ProductBaseBean;
import com.ixnemex.storeapp.bean.productdetail.ProductDetailBean;
import com.ixnemex.storeapp.bean.productdetail.ProductPackageBean;
import com.ixnemex.storeapp.bean.productdetail.ProductsGetByProductId;
import com.ixnemex.storeapp.bean.productdetail.RuleBean;
import com.ixnemex.storeapp.bean.productdetail.RuleValueBean;
import com.ixnemex.storeapp.bean.productdetail.SalePromotionBean;
import com.ixnemex.storeapp.common.Favorites;
import com.ixnemex.storeapp.ctview.ExGroupLayout;
import com.ixnemex.storeapp.ctview.ScoreSelectView;
import com.ixnemex.storeapp.ctview.SquareImageView;
import com.ixnemex.storeapp.ctview.pickerview.CountPickerListener;
import com.ixnemex.storeapp.ctview.pickerview.CountPickerView;
import com.ixnemex.storeapp.db.dao.BrowsingHistoryDao;
import com.ixnemex.storeapp.db.dao.impl.BrowsingHistoryDaoImpl;
import com.ixnemex.storeapp.db.entity.AddressCompanyEntity;
import com.ixnemex.storeapp.db.entity.GuideLayerEntity;
import com.ixnemex.storeapp.db.entity.UserBean;
import com.ixnemex.storeapp.db.entity.UserBrowsingHistoryEntity;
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

public class ProductBasePageFragment extends Fragment implements
		GuessYouLikeListener, CountPickerListener, SoapCallback {

	private TextView nameView;

	private ScoreSelectView scoreView;

	private TextView marketPriceView;

	private TextView priceView;

	private LinearLayout promotionIconsLayout;

	private LinearLayout promotionsLayout;

	private LinearLayout rulesLayout;

	private LinearLayout attrLayout;

	private LinearLayout packagesLayout;

	private ExGroupLayout packagesGroup;

	private ViewPager guessPager;

	/**
	 * Also read by AddToCartCallback as the start view, size source and drawable of the fly
	 * animation.
	 */
	SquareImageView productImage;

	/**
	 * Its enabled state is set by bindProductBase from stock and then by QuantityTextWatcher2 from
	 * the quantity.
	 */
	Button decreaseButton;

	private View attrView;

	/**
	 * Holds the chosen quantity as text and is parsed with Integer.valueOf by the listeners and
	 * openGoodsAttrSel. bindProductBase sets it to "0" when sold out and "1" otherwise.
	 */
	TextView quantityView;

	Button increaseButton;

	private Button buyButton;

	/**
	 * Null until a product is fetched or taken from the activity. AddToCartClickListener2 checks
	 * it for null; the quantity listeners read it directly.
	 */
	ProductBaseBean productBase;

	/**
	 * Created in bindProductBase, so onResume posts no refresh until a product has been bound.
	 */
	GuessPagerAdapter guessAdapter;

	private ScrollView scrollView;

	private View rootView;

	/**
	 * Cast from getActivity() in onCreateView, so this fragment must be hosted by
	 * ProductDetailActivity.
	 */
	ProductDetailActivity activity;

	private List<GuessYouLikeBean> guessList;

	/**
	 * Created in initViews. AttrClickListener sets its range and shows it, and onCountPicked
	 * writes the choice back to quantityView.
	 */
	CountPickerView picker;

	private SquareImageView soldOutImage;

	/**
	 * Inflates one promotion row with attachToRoot false, so the caller adds it to
	 * promotionsLayout itself. The icon comes from the promotion picture's drawable resource.
	 */
	private View createPromotionView(final SalePromotionBean promotion) {
		LayoutInflater inflater = App.getInstance().getLayoutInflater();
		View rootView = inflater.inflate(R.layout.product_promotion,
				promotionsLayout, false);
		ImageView promotionImg = (ImageView) rootView
				.findViewById(R.id.product_image);
		TextView description = (TextView) rootView.findViewById(R.id.desc);
		promotionImg.setImageResource(promotion.getSalePromotionPic()
				.getDrawableResId());
		description.setText(promotion.getDescriptions());
		return rootView;
	}

	/**
	 * Passes the product to GoodsAttrSelActivity as a JSON array with one converted element under
	 * PRO_FOR_ATT_BEAN, and the current quantity as an Integer under PRODUCT_COUNT. productBase
	 * must be loaded and quantityView must hold an integer.
	 */
	final void openGoodsAttrSel() {
		Intent intent = new Intent(activity, GoodsAttrSelActivity.class);
		List<Object> list = new ArrayList<Object>();
		list.add(productBase.convert2ProductBeanForAttBean());
		intent.putExtra("PRO_FOR_ATT_BEAN", JsonUtil.toJson(list));
		intent.putExtra("PRODUCT_COUNT", Integer.valueOf(quantityView.getText()
				.toString().trim()));
		startActivity(intent);
	}

	/**
	 * The progress dialog opened here is closed by the error branch of fetchProductFromServer or
	 * by onSuccess or onFailure. For a logged-in user the fetch waits until FavoritesCheckCallback
	 * receives the favourite result.
	 */
	private void loadProductBase(final long productId) {
		activity.showProgressDialog("获取商品基本信息...");
		UserBean user = activity.getCurrentUser();
		if (user != null) {
			FavoritesCheckCallback callback = new FavoritesCheckCallback(this,
					productId);
			Favorites.getInstance().favoritesIsExists(user.getId(), productId,
					callback);
		} else {
			fetchProductFromServer(productId);
		}
	}

	/**
	 * A new product is saved with the view time; an existing entry gets the new time.
	 */
	private void recordBrowsingHistory(final long productId,
			final long historyDate) {
		BrowsingHistoryDao dao = new BrowsingHistoryDaoImpl(getActivity());
		UserBrowsingHistoryEntity entity = dao.findById(productId);
		if (entity == null) {
			entity = new UserBrowsingHistoryEntity();
			entity.setProductId(productId);
			entity.setBrowsing_date(historyDate);
			dao.save(entity);
		} else {
			entity.setBrowsing_date(historyDate);
			dao.update(entity);
		}
	}

	/**
	 * Finds all views in the inflated layout and creates the picker; it must run before
	 * bindProductBase, which uses these fields. Only the quantity watcher and the buy listener are
	 * attached here. The minus, plus and count listeners are set in bindProductBase only when
	 * stock is above zero.
	 */
	private void initViews(final View rootView) {
		picker = new CountPickerView(activity, this);
		productImage = (SquareImageView) rootView
				.findViewById(R.id.product_image);
		nameView = (TextView) rootView.findViewById(R.id.productName);
		scoreView = (ScoreSelectView) rootView.findViewById(R.id.scoreView);
		priceView = (TextView) rootView.findViewById(R.id.jiage);
		marketPriceView = (TextView) rootView.findViewById(R.id.jiage_zhediao);
		decreaseButton = (Button) rootView.findViewById(R.id.bt_jian);
		attrView = rootView.findViewById(R.id.bt_number);
		quantityView = (TextView) rootView.findViewById(R.id.number);
		increaseButton = (Button) rootView.findViewById(R.id.bt_add);
		buyButton = (Button) rootView.findViewById(R.id.buyButton);
		rulesLayout = (LinearLayout) rootView
				.findViewById(R.id.product_layout_atts);
		promotionIconsLayout = (LinearLayout) rootView
				.findViewById(R.id.productSalePromotions_icons);
		promotionsLayout = (LinearLayout) rootView
				.findViewById(R.id.productSalePromotions);
		attrLayout = (LinearLayout) rootView.findViewById(R.id.attr_dialog);
		soldOutImage = (SquareImageView) rootView.findViewById(R.id.soldout_image);
		// The watcher is registered before any text is set, so the "0" or "1" written by
		// bindProductBase already re-evaluates the minus and plus buttons.
		quantityView.addTextChangedListener(new QuantityTextWatcher2(this));
		buyButton.setOnClickListener(new AddToCartClickListener2(this));

		guessPager = (ViewPager) rootView.findViewById(R.id.pager_guess);
		scrollView = (ScrollView) rootView.findViewById(R.id.scrollView);
		packagesLayout = (LinearLayout)rootView.findViewById(R.id.packages);
		packagesGroup = (ExGroupLayout)rootView.findViewById(R.id.packages_group);
	}

	/**
	 * Fills every section from the bean and can run again for another product, because the
	 * promotion, attribute and package containers are cleared before refilling. It first records
	 * browsing history with the current time, keyed by the activity's product id rather than the
	 * bean.
	 */
	private void bindProductBase(final ProductBaseBean productBase) {
		recordBrowsingHistory(activity.getProductId(),
				System.currentTimeMillis());
		ProductDetailBean product = productBase.getProduct();
		nameView.setText(product.getProductsName());
		// Zero stock disables the quantity controls, the attribute area and the buy button and
		// shows the sold-out image. No minus, plus or count click listeners are attached in this
		// branch.
		if(productBase.getProduct().getTotalInventory() == 0){
			decreaseButton.setEnabled(false);
			increaseButton.setEnabled(false);
			attrLayout.setEnabled(false);
			buyButton.setEnabled(false);
			soldOutImage.setVisibility(View.VISIBLE);
			quantityView.setText("0");
		}else{
			decreaseButton.setEnabled(true);
			increaseButton.setEnabled(true);
			attrLayout.setEnabled(true);
			buyButton.setEnabled(true);
			soldOutImage.setVisibility(View.GONE);
			decreaseButton.setOnClickListener(new DecreaseClickListener2(this));
			increaseButton.setOnClickListener(new IncreaseClickListener2(this));
			attrView.setOnClickListener(new AttrClickListener(this));
			// Setting the text fires QuantityTextWatcher2, which overrides the enabling above.
			// With stock 1, for example, the "1" leaves both minus and plus disabled.
			quantityView.setText("1");
		}
		scoreView.setScore(product.getTotalScore());
		marketPriceView.setText("￥"
				+ NumberFormatUtil.formatDecimal(product.getMarketPrice()));
		// setFlags replaces every paint flag with the strike-through flag alone, so anti-aliasing
		// has to be switched on again afterwards.
		marketPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		marketPriceView.getPaint().setAntiAlias(true);// 抗锯齿
		priceView.setText("￥"
				+ NumberFormatUtil.formatDecimal(product.getPrice()));

		List<String> imageUrls = productBase.getProduct()
				.getProductPictures();
		// Only the first picture is displayed, but the click listener receives the whole URL list
		// with start index 0.
		if (imageUrls != null && imageUrls.size() > 0) {
			ImageLoader.display(imageUrls.get(0), productImage);
			productImage.setOnClickListener(new ProductImageClickListener(this,
					imageUrls, 0));
		}

		// Both promotion containers are emptied first so a rebind does not duplicate rows; only
		// promotionsLayout is hidden when there are no promotions.
		promotionIconsLayout.removeAllViews();
		promotionsLayout.removeAllViews();
		List<SalePromotionBean> salePromotions = productBase.getProduct()
				.getSalePromotions();
		if (salePromotions == null || salePromotions.isEmpty()) {
			promotionsLayout.setVisibility(View.GONE);
		} else {
			promotionsLayout.setVisibility(View.VISIBLE);
			// Each promotion adds one icon to the icon strip and one full row to promotionsLayout.
			for (SalePromotionBean salePromotion : salePromotions) {
				ImageView promotionImg = new ImageView(activity);
				promotionImg.setImageResource(salePromotion
						.getSalePromotionPic().getDrawableResId());
				promotionIconsLayout.addView(promotionImg);
				promotionsLayout.addView(createPromotionView(salePromotion));
			}
		}

		// Each rule becomes one line of the form "name : v1 v2 " in attrLayout, at least 24 dp
		// high. For example, a rule A with values x and y gives "A : x y ".
		List<RuleBean> rules = productBase.getRuleName();
		attrLayout.removeAllViews();
		if (rules == null || rules.size() == 0) {
			rulesLayout.setVisibility(View.GONE);
		} else {
			rulesLayout.setVisibility(View.VISIBLE);
			for (RuleBean rule : rules) {
				StringBuilder text = new StringBuilder();
				text.append(rule.getName() + " : ");
				for (RuleValueBean value : rule.getRuleValue()) {
					text.append(value.getValue() + " ");
				}
				TextView textView = new TextView(activity);
				textView.setText(text.toString());
				textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
				textView.setMinHeight(AbViewUtil.dip2px(App.getInstance(), 24));
				attrLayout.addView(textView);
			}
		}
		// The tap listener is set in both stock branches, but a zero-stock attrLayout was disabled
		// above, and disabled views deliver no clicks.
		attrLayout.setOnClickListener(new GoodsAttrClickListener(this));

		// A null list is replaced by an empty one so the pager adapter always gets a list.
		guessList = productBase.getYouWillLike();
		if (guessList == null) {
			guessList = new ArrayList<GuessYouLikeBean>();
		}
		guessAdapter = new GuessPagerAdapter(getActivity(), guessList, this);
		guessPager.setAdapter(guessAdapter);

		// Packages are shown only when present, and the group is cleared in both branches so no
		// rows from an earlier product remain.
		List<ProductPackageBean> packages = productBase.getPackages();
		if(packages != null && !packages.isEmpty()){
			packagesLayout.setVisibility(View.VISIBLE);
			packagesGroup.removeAllViews();
			for(ProductPackageBean pp : packages){
				packagesGroup.addPackage(pp, productBase);
			}
		}else{
			packagesLayout.setVisibility(View.GONE);
			packagesGroup.removeAllViews();
		}
	}

	/**
	 * Returns true when every rule has exactly one value, and also for an empty list. For example,
	 * value counts [1, 1] give true, while [1, 3] return false at the second rule.
	 */
	boolean hasOnlySingleValueRules(List<RuleBean> rules) {
		for (RuleBean rule : rules) {
			if (rule.getRuleValue().size() != 1) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Without a selected address company no request is sent; the progress dialog is dismissed and
	 * an error is shown.
	 */
	final void fetchProductFromServer(final long productId) {
		AddressCompanyEntity addressCompany = App.getInstance().getCompanyAddress();
		if (addressCompany != null) {
			// The request body is the ProductsGetByProductId bean serialised to JSON under the
			// single key "json". The reply arrives in onSuccess or onFailure because this fragment
			// is the SoapRequestTask callback.
			Map<String, Object> params = new HashMap<String, Object>();
			ProductsGetByProductId inputParam = new ProductsGetByProductId();
			inputParam.setDistrictId(addressCompany.getDistrictId());
			inputParam.setProductId(productId);
			params.put("json", JsonUtil.toJson(inputParam));
			SoapLauncher.launch("ProductsGetByProductId_new",
					new SoapRequestTask(this), params);
		} else {
			activity.dismissProgressDialog();
			activity.showToast("获取商品基本信息失败");
		}
	}

	/**
	 * Opens a new product detail screen for the tapped recommendation, passing its id as
	 * PRODUCT_ID.
	 */
	@Override
	public void onGuessYouLikeClick(GuessYouLikeBean product) {
		Intent productDetail = new Intent(activity, ProductDetailActivity.class);
		productDetail.putExtra("PRODUCT_ID", product.getId());
		activity.startActivity(productDetail);
	}

	/**
	 * Closes the loading dialog and shows the exception message after a fixed prefix.
	 */
	@Override
	public void onFailure(ZLException exception, String fullErrorMessage) {
		activity.dismissProgressDialog();
		activity.showToast("获取商品基本信息失败:" + exception.getMessage());
	}

	/**
	 * The SOAP value is parsed as a WsdlBean envelope. On success its payload is stored on the
	 * activity, even when null, so a later onCreateView reuses a loaded product instead of
	 * fetching again. Binding happens only for a non-null product, after scrolling to the top.
	 */
	@Override
	public void onSuccess(SoapResult result, String rawResultStr) {
		activity.dismissProgressDialog();
		WsdlBean wsdlBean = JsonUtil.fromJson(result.getValue().toString(),
				WsdlBean.class);
		if (wsdlBean.isSuccessed()) {
			productBase = wsdlBean.getBean(ProductBaseBean.class);
			activity.setProductBase(productBase);
			if (productBase != null) {
				scrollView.smoothScrollTo(0, 0);
				bindProductBase(productBase);
			}
		} else {
			activity.showToast("获取商品基本信息失败:" + wsdlBean.getMessage());
		}
	}

	/**
	 * Writing the picked number into quantityView fires QuantityTextWatcher2, which updates the
	 * minus and plus buttons.
	 */
	@Override
	public void onCountPicked(String number, String paramName) {
		quantityView.setText(number);
	}

	/**
	 * Shows the guide layer if one is stored under this page's key. Then it initialises the views
	 * before either binding the activity's cached product or loading it, because bindProductBase
	 * writes to those views.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		activity = (ProductDetailActivity) getActivity();
		rootView = inflater.inflate(R.layout.activity_productdetail_page1,
				container, false);
		GuideLayerEntity entity = activity.getGuideDao().getByKey("ProductDetailActivity_ProductBasePageFra");
		if(entity != null){
			activity.showGuideLayer(entity);
		}
		initViews(rootView);
		productBase = activity.getProductBase();
		if (productBase == null) {
			loadProductBase(activity.getProductId());
		} else {
			bindProductBase(productBase);
		}
		return rootView;
	}

	/**
	 * The adapter is notified 100 ms later through NotifyAdapterRunnable, posted on a Handler
	 * created on the calling thread.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (guessAdapter != null) {
			new Handler().postDelayed(new NotifyAdapterRunnable(this), 100);
		}
	}
}
