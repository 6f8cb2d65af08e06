/*
 * Handles the pay-method dialog's button. It compares the order's current method with the
 * adapter's selectedPayMethod and sends a change request only when the two differ. The which
 * argument is ignored.
 */
package com.ixnemex.storeapp.activity.adapter;

import android.content.DialogInterface;

import com.ixnemex.storeapp.bean.myorder.MyOrderBean;

class PayMethodConfirmListener implements DialogInterface.OnClickListener {
    final MyOrderBean order;
    final int position;
    final MyOrderAdapter adapter;
    PayMethodConfirmListener(MyOrderAdapter adapter, MyOrderBean order, int position) {
        this.adapter = adapter;
        this.order = order;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (order.getPaymentMethodId() != adapter.selectedPayMethod.getId()) {
            adapter.changePayMethod(order, adapter.selectedPayMethod.getId(), position);
        }
    }
}
