/*
 * Opens the product page for the tapped recommendation, passing its id as PRODUCT_ID.
 */
package com.ixnemex.storeapp.ac.main;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.ixnemex.storeapp.activity.adapter.RecommendAdapter;
import com.ixnemex.storeapp.ac.productpage.ProductPageActivity;
import com.ixnemex.storeapp.bean.appindex.RecommendProduct;

class RecommendItemClickListener implements AdapterView.OnItemClickListener {

	final MainFragment fragment;

	RecommendItemClickListener(MainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Adapter adapter = parent.getAdapter();
		// Acts only when the grid's adapter is a RecommendAdapter, so the item can be cast to
		// RecommendProduct; otherwise the tap is ignored.
		if (adapter instanceof RecommendAdapter) {
			RecommendProduct product = (RecommendProduct) ((RecommendAdapter) adapter)
					.getItem(position);
			Intent intent = new Intent(fragment.activity,
					ProductPageActivity.class);
			intent.putExtra("PRODUCT_ID", product.getId());
			fragment.activity.startActivity(intent);
		}
	}

}
