/*
 * Lets the user pick a quantity for a product package whose attribute products arrive as JSON in
 * the launching intent. The quantity lives only as text in countText: the plus and minus
 * listeners, the count picker and the text watcher all parse or rewrite it. getMinInventory
 * supplies the upper bound those components use, and checkInventory is the last gate before
 * AddToCartClickListener submits the cart entry.
 */
package com.ixnemex.storeapp.ac.productdetail;

import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.activity.BaseActivity;
import com.ixnemex.storeapp.activity.adapter.GoodsAttrAdapter;
import com.ixnemex.storeapp.bean.productdetail.ProductBeanForAttBean;
import com.ixnemex.storeapp.ctview.pickerview.CountPickerListener;
import com.ixnemex.storeapp.ctview.pickerview.CountPickerView;
import com.ixnemex.storeapp.utils.JsonUtil;

import java.util.List;

public class GoodsAttrSelActivity extends BaseActivity implements
		CountPickerListener {
	Button addToCartButton;
	long packageId = 0;
	private ListView attrListView;
	TextView countText;
	View confirmView;
	/** 商品数量picker */
	CountPickerView attrPicker;
	List<ProductBeanForAttBean> productBeans;
	GoodsAttrAdapter attrAdapter;
	View decreaseButton;
	View increaseButton;
	private LinearLayout attrLayout;
	private int productCount;
	/**
	 * Created at construction with this activity, then registered on the attribute adapter in
	 * initViews.
	 */
	private DataSetObserver adapterObserver = new QuantityClampObserver(this);

	/**
	 * Relies on the views found by initViews, so it must be called after it.
	 */
	private void bindListeners() {
		countText.addTextChangedListener(new QuantityTextWatcher(this));
		decreaseButton.setOnClickListener(new DecreaseClickListener(this));
		increaseButton.setOnClickListener(new IncreaseClickListener(this));
		confirmView.setOnClickListener(new SpecPickerClickListener(this));
		addToCartButton.setOnClickListener(new AddToCartClickListener(this));
		attrLayout.setOnClickListener(new CartButtonClickListener(this));
	}

	private void initViews() {
		// The activity is both the context and the CountPickerListener, so a picked value comes
		// back through onCountPicked.
		attrPicker = new CountPickerView(this, this);
		addToCartButton = (Button) findViewById(R.id.top_view_rightbtn);
		// Only the button label depends on the boolean extra shopping; the same
		// AddToCartClickListener is bound in both cases.
		if (getIntent().getBooleanExtra("shopping", false)) {
			addToCartButton.setText("确定");
		} else {
			addToCartButton.setText("加入购物车");
		}
		attrLayout = (LinearLayout) findViewById(R.id.bottom_view_layout);
		decreaseButton = findViewById(R.id.decrease_iv);
		confirmView = findViewById(R.id.bottom_view_confirm);
		countText = (TextView) findViewById(R.id.count_tv);
		increaseButton = findViewById(R.id.increase_iv);
		attrListView = (ListView) findViewById(R.id.attr_listview);
		attrAdapter = new GoodsAttrAdapter(this, productBeans,
				new QuantityStateListener(this));
		attrAdapter.registerDataSetObserver(adapterObserver);
		attrListView.setAdapter(attrAdapter);
	}

	@Override
	public void onCountPicked(String value, String type) {
		// Setting the text fires QuantityTextWatcher, which refreshes the button states for the
		// picked value.
		countText.setText(value);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goods_attr_sel);
		getTitleText().setText("商品属性选择");
		productCount = getIntent().getIntExtra("PRODUCT_COUNT", 1);
		packageId = getIntent()
				.getLongExtra("PACKAGE_ID", 0L);
		String jsonProductFroAtt = getIntent().getStringExtra(
				"PRO_FOR_ATT_BEAN");
		// When the product JSON is missing, or parses to an empty list, the activity closes before
		// any view is looked up or any listener is bound.
		if (jsonProductFroAtt == null || jsonProductFroAtt.isEmpty()) {
			this.finish();
			return;
		}
		productBeans = JsonUtil.fromJsonList(jsonProductFroAtt,
				ProductBeanForAttBean.class);
		if (productBeans == null || productBeans.isEmpty()) {
			this.finish();
			return;
		}
		initViews();
		bindListeners();
		// This runs after bindListeners so that the text watcher fires once for the initial count
		// (default 1) and sets the initial enabled state of the controls.
		countText.setText(productCount + "");

	}

	/**
	 * 获取所有属性的最小库存。 返回-1表示属性库存不存在
	 */
	public int getMinInventory() {
		int min = -1;
		int count = 0;

		// Example: inventories 5, 3 and 8 give 3. The value -1 comes back only for an empty list,
		// which onCreate already turns away.
		for (ProductBeanForAttBean proAtt : productBeans) {
			count = proAtt.getInventory();
			if (min == -1 || count < min) {
				min = count;
			}
		}
		return min;
	}

	/** 检查库存 */
	public String checkInventory() {
		Integer productCount = Integer.valueOf(countText.getText().toString()
				.trim());
		int inventory;
		String msg = null;

		// Products are checked in list order, and the first problem wins. With a count of 4 and
		// inventories 10 then 3, the second product's short-stock message is returned. Zero or
		// negative stock is reported as no stock whatever the count, and null means every product
		// covers the count.
		for (ProductBeanForAttBean proAtt : productBeans) {
			inventory = proAtt.getInventory();
			if (inventory <= 0) {
				msg = "【" + proAtt.getProductsName() + "】没有库存，请选择其他属性";
				break;
			} else if (inventory < productCount) {
				msg = "【" + proAtt.getProductsName() + "】库存不足";
				break;
			}
		}
		return msg;
	}
}
