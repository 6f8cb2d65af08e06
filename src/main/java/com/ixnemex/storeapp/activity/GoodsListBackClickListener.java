/*
 * Sends a tap on the goods list's back control to the activity's onBackPressed, so it acts like
 * the system back key.
 */
package com.ixnemex.storeapp.activity;

import android.view.View;

class GoodsListBackClickListener implements View.OnClickListener {

    final GoodsListActivity activity;

    GoodsListBackClickListener(GoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
