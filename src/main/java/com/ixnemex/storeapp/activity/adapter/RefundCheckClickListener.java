/*
 * Passes a click on a refund row's check box to the adapter's callback with its bound position. A
 * check box toggles before its click listener runs, so the callback sees the new state.
 */
package com.ixnemex.storeapp.activity.adapter;

import android.view.View;
import android.widget.CheckBox;

class RefundCheckClickListener implements View.OnClickListener
{
    final RefundAdapter adapter;
    final int           position;

    RefundCheckClickListener(RefundAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        adapter.callback.onCheckChanged((CheckBox) v, position);
    }
}
