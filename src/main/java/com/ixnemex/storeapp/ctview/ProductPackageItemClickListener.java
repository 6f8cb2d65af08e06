/*
 * Opens the product page for a tapped item in a package grid. It acts only when the grid's adapter
 * is a ProductPackageAdapter and the item at the tapped position is a ProductPackageItemBean. It
 * then starts ProductPageActivity from the group layout's context, passing that item's product id
 * as PRODUCT_ID. Other adapters or item types are ignored.
 */
package com.ixnemex.storeapp.ctview;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.ixnemex.storeapp.activity.adapter.ProductPackageAdapter;
import com.ixnemex.storeapp.ac.productpage.ProductPageActivity;
import com.ixnemex.storeapp.bean.productdetail.ProductPackageItemBean;

/**
 * 根据选择跳转到商品页面
 * 
 */
class ProductPackageItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {
	final ExGroupLayout layout;

	ProductPackageItemClickListener(ExGroupLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Adapter adapter = parent.getAdapter();
		if (adapter instanceof ProductPackageAdapter) {
			ProductPackageAdapter packageAdapter = (ProductPackageAdapter) adapter;
			Object t = packageAdapter.getItem(position);
			if (t instanceof ProductPackageItemBean) {
				ProductPackageItemBean p = (ProductPackageItemBean) t;

				Intent intent = new Intent(layout.context,
						ProductPageActivity.class);
				intent.putExtra("PRODUCT_ID",
						p.getProductId());
				layout.context.startActivity(intent);
			}
		}
	}
}
