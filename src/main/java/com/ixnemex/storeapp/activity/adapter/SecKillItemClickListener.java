/*
 * Opens an item's details by calling the adapter's item-click handler with the position plus one,
 * and with no view, parent or id.
 */
package com.ixnemex.storeapp.activity.adapter;

import android.view.View;

/**
 * 进入详情
 */
class SecKillItemClickListener implements View.OnClickListener {
    final SecListAdapter adapter;
    final int position;

    SecKillItemClickListener(SecListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.onItemClick(null, null, position + 1, 0);
    }
}
