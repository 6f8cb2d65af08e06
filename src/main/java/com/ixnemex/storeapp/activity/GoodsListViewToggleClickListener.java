/*
 * Switches the goods list between its list and grid views by saving the opposite of viewModeView's
 * selected state under "viewlist" and then calling updateViewMode.
 */
package com.ixnemex.storeapp.activity;

import android.view.View;

class GoodsListViewToggleClickListener implements View.OnClickListener {

    final GoodsListActivity activity;

    GoodsListViewToggleClickListener(GoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored while a load is running.
        if (!activity.loading) {
            activity.preferences.edit().putBoolean("viewlist", !activity.viewModeView.isSelected()).commit();
            activity.updateViewMode();
        }
    }
}
