/*
 * Dialog button handler that only dismisses the dialog; it keeps the activity reference but does
 * not use it.
 */
package com.ixnemex.storeapp.activity.shopping;

import android.content.DialogInterface;

class OrderResultDialogCancelListener implements DialogInterface.OnClickListener {

    final OrderCreateResultActivity activity;

    OrderResultDialogCancelListener(OrderCreateResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
