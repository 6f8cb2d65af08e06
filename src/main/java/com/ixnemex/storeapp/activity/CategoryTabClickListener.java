/*
 * Switches GoodsListActivity to the tapped sort tab and reloads the list from the first page,
 * either as a search or as a category listing depending on searchMode.
 */
package com.ixnemex.storeapp.activity;

import android.view.View;

import com.ixnemex.storeapp.common.ListLoadMethod;

class CategoryTabClickListener implements View.OnClickListener {
	final GoodsListActivity activity;

	CategoryTabClickListener(GoodsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.sortPriceImage.setUseSelectDrawable(false);
		// Tapping the tab that is already selected only resets the price icon; no reload happens.
		if (activity.selectedSortView != v) {
			activity.selectedSortView.setSelected(false);
			activity.selectedSortView = v;
			activity.selectedSortView.setSelected(true);
			activity.sortIndex = 4;
			activity.page = 1;
			activity.loadMethod = ListLoadMethod.init;
			if (activity.searchMode) {
				activity.loadSearch(activity.condition, activity.page, activity.loadMethod, activity.groupId);
			} else {
				activity.loadByCategory(activity.categoryId, activity.sortIndex, activity.page, activity.loadMethod);
			}
		}
	}

}
