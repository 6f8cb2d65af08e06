/*
 * Passes a click on a refund row's area to the adapter's callback, with the view and its bound
 * position.
 */
package com.ixnemex.storeapp.activity.adapter;

import android.view.View;

class RefundItemClickListener implements View.OnClickListener
{
    final RefundAdapter adapter;
    final int           position;

    RefundItemClickListener(RefundAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        adapter.callback.onItemClick(v, position);
    }
}
