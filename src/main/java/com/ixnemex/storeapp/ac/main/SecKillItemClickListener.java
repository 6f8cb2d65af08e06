/*
 * Opens the product page for one flash-sale item.
 */
package com.ixnemex.storeapp.ac.main;

import android.content.Intent;
import android.view.View;

import com.ixnemex.storeapp.ac.productpage.ProductPageActivity;
import com.ixnemex.storeapp.bean.seckill.SecKillIndexBean;

class SecKillItemClickListener implements View.OnClickListener {

	final MainFragment fragment;

	final SecKillIndexBean seckillItem;

	SecKillItemClickListener(MainFragment fragment, SecKillIndexBean bean) {
		this.fragment = fragment;
		this.seckillItem = bean;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(),
				ProductPageActivity.class);
		// The product id arrives as a string and is parsed to a long, so a non-numeric id throws
		// NumberFormatException.
		intent.putExtra("PRODUCT_ID",
				Long.parseLong(seckillItem.getProductId()));
		fragment.startActivity(intent);
	}

}
