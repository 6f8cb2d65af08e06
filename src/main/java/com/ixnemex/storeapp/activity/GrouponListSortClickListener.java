/*
 * Handles taps on the price sort option of the groupon list. A tap that comes from another option
 * selects this one; a repeat tap flips the price view's selected state. The sort type becomes 0
 * when the price view is selected and 1 when it is not. The list then reloads from page 1 with the
 * init method.
 */
package com.ixnemex.storeapp.activity;

import android.view.View;

import com.ixnemex.storeapp.common.ListLoadMethod;

class GrouponListSortClickListener implements View.OnClickListener {

    final GrouponListActivity activity;

    GrouponListSortClickListener(GrouponListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The price view shows its select drawable only while price sorting is in use.
        activity.sortPriceView.setUseSelectDrawable(true);
        if (activity.selectedSortView != v) {
            activity.selectedSortView.setSelected(false);
            activity.selectedSortView = v;
            activity.selectedSortView.setSelected(true);

            if (activity.sortPriceView.isSelected()) {
                activity.sortType = 0;
            } else {
                activity.sortType = 1;
            }
            activity.pageNo = 1;
            activity.loadMethod = ListLoadMethod.init;
            activity.loadGroupons(activity.categoryId, activity.sortType, activity.pageNo, activity.loadMethod);
        } else {

            // Each repeat tap alternates the sort type between 0 and 1.
            activity.sortPriceView.setSelected(!activity.sortPriceView.isSelected());
            if (activity.sortPriceView.isSelected()) {
                activity.sortType = 0;
            } else {
                activity.sortType = 1;
            }
            activity.pageNo = 1;
            activity.loadMethod = ListLoadMethod.init;
            activity.loadGroupons(activity.categoryId, activity.sortType, activity.pageNo, activity.loadMethod);
        }
    }
}
