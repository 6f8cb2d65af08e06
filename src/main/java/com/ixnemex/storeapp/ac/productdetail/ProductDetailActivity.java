/*
 * Hosts the product detail screen. It reads the product id from the intent, adds a favorite icon
 * to the title bar and builds three fragment tabs for basic info, rich-text detail and
 * evaluations. The fragments reach back to this activity for the product id and for shared data
 * such as the evaluation counts, which are kept here so a recreated fragment can reuse them.
 */
package com.ixnemex.storeapp.ac.productdetail;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.ab.util.AbViewUtil;
import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.activity.BaseActivity;
import com.ixnemex.storeapp.bean.productdetail.EvaluationsCountBean;
import com.ixnemex.storeapp.bean.productdetail.ProductBaseBean;

public class ProductDetailActivity extends BaseActivity {
	/** 商品id */
	long productId;
	/** 商品名称 */
	private String productName;
	/** 商品基本信息 */
	ProductBaseBean productBase;
	/** 商品评价统计 */
	private EvaluationsCountBean evaluationsCount;
	private FragmentTabHost tabHost;

	/** 标签选项卡显示fragment */
	private Class<?>[] fragmentClasses = new Class<?>[] {
			ProductBasePageFragment.class, ProductDetailHtmlFragment.class,
			ProductEvaluationFragment.class };
	/**
	 * Parallel to fragmentClasses: index i gives both the tab tag and the indicator text for the
	 * fragment at the same index.
	 */
	private String[] tabTitles = new String[] { "基本信息", "图文详情", "商品评价" };

	@SuppressLint("NewApi")
	private void initTabs() {
		// setup must run before addTab, and R.id.realtabcontent is the container the tab fragments
		// are placed in.
		tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
		int itemCount = fragmentClasses.length;
		TabHost.TabSpec spec;
		for (int i = 0; i < itemCount; i++) {
			spec = tabHost.newTabSpec(tabTitles[i]).setIndicator(
					createTabIndicator(i));
			tabHost.addTab(spec, fragmentClasses[i], null);
			// The selector background is set after addTab, because getChildAt(i) returns the
			// indicator only once that tab exists.
			tabHost.getTabWidget().getChildAt(i)
					.setBackgroundResource(R.drawable.item_selector);

		}
		// setShowDividers exists only from API 11 on, which explains both the version check and
		// the NewApi suppression. The value 0 turns the dividers off.
		if (Build.VERSION.SDK_INT > 10) {
			tabHost.getTabWidget().setShowDividers(0);
		}
	}

	/**
	 * The title uses a color state list, so its color follows the tab's selected state.
	 */
	private View createTabIndicator(int i) {
		View v = View.inflate(this,
				R.layout.product_detail_tabwidget_indicator, null);
		TextView title = (TextView) v.findViewById(R.id.title);
		title.setTextColor(getResources().getColorStateList(
				R.color.textcolor_tab_indicator));
		title.setText(tabTitles[i]);
		return v;
	}

	/**
	 * 是否已收藏
	 */
	private boolean favorite;
	private ImageView favoriteIcon;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the pair of request code 1001 and result code 1002 marks the product as favorite;
		// any other result leaves the flag unchanged.
		if (1001 == requestCode
				&& resultCode == 1002) {
			setFavorite(true);
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * setFavorite writes to favoriteIcon, so this method must run before any call to setFavorite.
	 */
	private void initFavoriteButton() {
		favoriteIcon = new ImageView(this);
		favoriteIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
		getTitleRightLayout().addView(
				favoriteIcon,
				new ViewGroup.LayoutParams(AbViewUtil.dip2px(this, 24.0F), AbViewUtil
						.dip2px(this, 24.0F)));
		setFavorite(false);
		favoriteIcon.setOnClickListener(new FavoriteClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.product_detail);
		getTitleText().setText("商品详情");
		// Defaults to 0 when the extra is missing.
		productId = getIntent().getLongExtra("PRODUCT_ID", 0L);
		tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		initFavoriteButton();
		initTabs();
	}

	public boolean isFavorite() {
		return favorite;
	}

	public void setFavorite(boolean favorite) {
		this.favorite = favorite;
		if (favorite) {
			favoriteIcon.setImageResource(R.drawable.favorite_selected_icon);
		} else {
			favoriteIcon.setImageResource(R.drawable.favorite_icon);
		}
	}

	public EvaluationsCountBean getEvaluationsCount() {
		return evaluationsCount;
	}

	public void setEvaluationsCount(EvaluationsCountBean evaluationsCount) {
		this.evaluationsCount = evaluationsCount;
	}

	public ProductBaseBean getProductBase() {
		return productBase;
	}

	public void setProductBase(ProductBaseBean productBase) {
		this.productBase = productBase;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public long getProductId() {
		return productId;
	}

}
