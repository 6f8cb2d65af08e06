/*
 * Answers the buy-again confirmation: both buttons close the shared dialog, and confirm also sends
 * the request for the listener's order.
 */
package com.ixnemex.storeapp.activity.adapter;

import com.ixnemex.storeapp.dialog.DialogCallback;

class BuyAgainDialogListener implements DialogCallback {
    final BuyAgainClickListener listener;
    BuyAgainDialogListener(BuyAgainClickListener _listener) {
        listener = _listener;
    }

    @Override
    public void onConfirm() {
        listener.adapter.dialogHelper.dismiss();
        listener.rebuyOrder(listener.order.getOrderNumber());
    }

    @Override
    public void onCancel() {
        listener.adapter.dialogHelper.dismiss();
    }
}
