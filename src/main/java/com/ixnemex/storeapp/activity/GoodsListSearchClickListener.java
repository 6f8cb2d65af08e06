/*
 * Opens SearchActivity for a result under request code 3015, so the goods list's result handling
 * can match the reply by that code.
 */
package com.ixnemex.storeapp.activity;

import android.content.Intent;
import android.view.View;

class GoodsListSearchClickListener implements View.OnClickListener {

    final GoodsListActivity activity;

    GoodsListSearchClickListener(GoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, SearchActivity.class);
        activity.startActivityForResult(intent, 3015);
    }
}
