/*
 * Shows the refund service screen for one order read from the launching intent. Clicking the order
 * info view opens ProductListActivity with that order's products. loadOrder must run in onCreate
 * before any click, since onClickProductList reads the order field.
 */
package com.ixnemex.storeapp.ac.main.myorder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lidroid.xutils.view.annotation.event.OnClick;
import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.activity.BaseActivity;
import com.ixnemex.storeapp.activity.shopping.ProductListActivity;
import com.ixnemex.storeapp.bean.myorder.MyOrderDetailBean;
import com.ixnemex.storeapp.bean.myorder.MyOrderDetailProductBean;
import com.ixnemex.storeapp.utils.ProductListUtils;

import java.util.List;

public class BackOrderActivity extends BaseActivity {

	private MyOrderDetailBean order;

	private void loadOrder() {
		order = (MyOrderDetailBean) getIntent().getSerializableExtra(
				"ordedtailbean");
	}

	@OnClick(R.id.bo_see_order_info)
	public void onClickProductList(View v) {
		Intent intent = new Intent(this, ProductListActivity.class);
		List<MyOrderDetailProductBean> productBeans = order.getOrderItem();
		// With no product list, the click does nothing and no activity starts.
		if (productBeans != null) {
			intent.putExtra("PRODUCTS",
					ProductListUtils.toIntentExtra(productBeans));
			startActivity(intent);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_back_order);
		getTitleText().setText("退款服务");
		loadOrder();
		// Binds the order info view to onClickProductList directly through a standard click
		// listener.
		findViewById(R.id.bo_see_order_info).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onClickProductList(v);
			}
		});
	}

}
