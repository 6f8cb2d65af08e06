/*
 * Handles taps on the price sort option of the goods list. A tap that comes from another option
 * selects this one; a repeat tap flips the price image's selected state. Either way the sort index
 * becomes 0 when the price image is selected and 1 when it is not. The page then resets to 1 with
 * the init load method, and the list reloads.
 */
package com.ixnemex.storeapp.activity;

import android.view.View;

import com.ixnemex.storeapp.common.ListLoadMethod;

class GoodsListSelectDrawableClickListener implements View.OnClickListener {

    final GoodsListActivity activity;

    GoodsListSelectDrawableClickListener(GoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // The price image shows its select drawable only while price sorting is active; the other
        // sort listeners turn it off.
        activity.sortPriceImage.setUseSelectDrawable(true);
        if (activity.selectedSortView != v) {
            activity.selectedSortView.setSelected(false);
            activity.selectedSortView = v;
            activity.selectedSortView.setSelected(true);

            if (activity.sortPriceImage.isSelected()) {
                activity.sortIndex = 0;
            } else {
                activity.sortIndex = 1;
            }
            activity.page = 1;
            activity.loadMethod = ListLoadMethod.init;
        } else {

            // On a repeat tap, selected true becomes false, so sortIndex goes from 0 to 1, and it
            // goes back on the next tap.
            activity.sortPriceImage.setSelected(!activity.sortPriceImage.isSelected());
            if (activity.sortPriceImage.isSelected()) {
                activity.sortIndex = 0;
            } else {
                activity.sortIndex = 1;
            }
            activity.page = 1;
            activity.loadMethod = ListLoadMethod.init;
        }

        // loadSearch takes no sort argument; only the category load passes sortIndex directly.
        if (activity.searchMode) {
            activity.loadSearch(activity.condition, activity.page, activity.loadMethod, activity.groupId);
        } else {
            activity.loadByCategory(activity.categoryId, activity.sortIndex, activity.page, activity.loadMethod);
        }
    }
}
