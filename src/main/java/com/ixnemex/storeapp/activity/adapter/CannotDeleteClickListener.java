/*
 * Handles the delete button for orders whose status allows no delete, showing a toast that names
 * the order's status instead of deleting anything.
 */
package com.ixnemex.storeapp.activity.adapter;

import android.view.View;

import com.ixnemex.storeapp.bean.myorder.MyOrderBean;

class CannotDeleteClickListener implements View.OnClickListener {
    final MyOrderBean order;
    final MyOrderAdapter adapter;

    CannotDeleteClickListener(MyOrderAdapter adapter, MyOrderBean order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.showToast(order.getStatusName() + "的订单不能被删除");
    }
}
