/*
 * Opens the goods list for a floor category button. The button's tag, set by FloorView when it
 * creates the button, must be a FloorCateGoryBean, and its category id is passed as CATEGORY_ID.
 * Clicks on views with any other tag do nothing.
 */
package com.ixnemex.storeapp.ctview;

import android.content.Intent;
import android.view.View;

import com.ixnemex.storeapp.activity.GoodsListActivity;
import com.ixnemex.storeapp.bean.appindex.FloorCateGoryBean;

class CategoryClickListener implements View.OnClickListener {
	final FloorView floorView;

	CategoryClickListener(FloorView floorView) {
		this.floorView = floorView;
	}

	@Override
	public void onClick(View v) {
		Object tag = v.getTag();
		if (tag != null && tag instanceof FloorCateGoryBean) {
			FloorCateGoryBean c = (FloorCateGoryBean) tag;

			Intent intent = new Intent(floorView.activity,GoodsListActivity.class);
			intent.putExtra("CATEGORY_ID",c.getCategoryId());
			floorView.activity.startActivity(intent);
		}
	}
}
