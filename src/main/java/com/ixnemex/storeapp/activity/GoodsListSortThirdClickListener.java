/*
 * Selects the third sort option of the goods list. It sets sort index 3, resets to page 1 with the
 * init load method, and reloads through search or category loading. A tap on the option that is
 * already selected does nothing.
 */
package com.ixnemex.storeapp.activity;

import android.view.View;

import com.ixnemex.storeapp.common.ListLoadMethod;

class GoodsListSortThirdClickListener implements View.OnClickListener {

    final GoodsListActivity activity;

    GoodsListSortThirdClickListener(GoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // The price image drops its select drawable, since price sorting is no longer the active
        // order.
        activity.sortPriceImage.setUseSelectDrawable(false);
        if (activity.selectedSortView != v) {
            activity.selectedSortView.setSelected(false);
            activity.selectedSortView = v;
            activity.selectedSortView.setSelected(true);

            activity.sortIndex = 3;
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
