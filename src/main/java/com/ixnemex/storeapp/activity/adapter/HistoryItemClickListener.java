/*
 * Forwards a tap on a search history row to the adapter's history callback, along with the
 * position captured at bind time.
 */
package com.ixnemex.storeapp.activity.adapter;

import android.view.View;

class HistoryItemClickListener implements View.OnClickListener
{
    final SearchHistoryAdapter adapter;
    final int                  position;

    HistoryItemClickListener(SearchHistoryAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        adapter.callback.onHistoryClick(position);
    }
}
