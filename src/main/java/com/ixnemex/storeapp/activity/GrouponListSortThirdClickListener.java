/*
 * Selects the groupon list's third sort option: sort type 3, page 1 and the init load method, then
 * loadGroupons for the current category. A repeat tap on the option that is already selected does
 * nothing.
 */
package com.ixnemex.storeapp.activity;

import android.view.View;

import com.ixnemex.storeapp.common.ListLoadMethod;

class GrouponListSortThirdClickListener implements View.OnClickListener {

    final GrouponListActivity activity;

    GrouponListSortThirdClickListener(GrouponListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Price sorting is no longer active, so the price view drops its select drawable.
        activity.sortPriceView.setUseSelectDrawable(false);
        if (activity.selectedSortView != v) {
            activity.selectedSortView.setSelected(false);
            activity.selectedSortView = v;
            activity.selectedSortView.setSelected(true);

            activity.sortType = 3;
            activity.pageNo = 1;
            activity.loadMethod = ListLoadMethod.init;
            activity.loadGroupons(activity.categoryId, activity.sortType, activity.pageNo, activity.loadMethod);
        }
    }
}
