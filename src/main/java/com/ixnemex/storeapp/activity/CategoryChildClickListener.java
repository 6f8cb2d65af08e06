/*
 * Opens GoodsListActivity for a tapped subcategory, taking the CategoryBean at that group and
 * child position from Catage2Activity's adapter and passing its id as CATEGORY_ID.
 */
package com.ixnemex.storeapp.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.ixnemex.storeapp.bean.CategoryBean;

class CategoryChildClickListener implements ExpandableListView.OnChildClickListener {
	final Catage2Activity activity;

	CategoryChildClickListener(Catage2Activity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		CategoryBean item = (CategoryBean) activity.categoryAdapter.getChild(groupPosition, childPosition);
		Intent intent = new Intent(activity, GoodsListActivity.class);
		intent.putExtra("CATEGORY_ID", item.getId());
		activity.startActivity(intent);
		// Returning false leaves the click unconsumed by this listener.
		return false;
	}

}
