/*
 * Opens the tracking screen for one order, passing its order number under the extra key
 * TATG_ORDER_NUMBER, which a reader of the intent must spell exactly the same way.
 */
package com.ixnemex.storeapp.activity.adapter;

import android.content.Intent;
import android.view.View;

import com.ixnemex.storeapp.activity.main.myorder.MyOrderTrackActivity;
import com.ixnemex.storeapp.bean.myorder.MyOrderBean;

class TrackOrderClickListener implements View.OnClickListener {
    final MyOrderBean order;
    final MyOrderAdapter adapter;

    TrackOrderClickListener(MyOrderAdapter adapter, MyOrderBean order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, MyOrderTrackActivity.class);
        intent.putExtra("TATG_ORDER_NUMBER", order.getOrderNumber());
        adapter.activity.startActivity(intent);
    }
}
