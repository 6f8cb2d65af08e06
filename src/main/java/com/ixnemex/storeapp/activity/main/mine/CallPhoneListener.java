/*
 * Dialog button handler that dials the customer-service number found by ServicePhoneCallback,
 * reaching the fragment through that callback's click listener to start the call.
 */
package com.ixnemex.storeapp.activity.main.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.ixnemex.storeapp.bean.ServicePhone;

class CallPhoneListener implements DialogInterface.OnClickListener {
    final ServicePhoneCallback callback;
    final ServicePhone servicePhone;

    CallPhoneListener(ServicePhoneCallback phoneCallback, ServicePhone servicePhone) {
        callback = phoneCallback;
        this.servicePhone = servicePhone;
    }

    public void onClick(DialogInterface dialogInterface, int which) {
        // ACTION_CALL places the call directly instead of opening the dialer, so the app needs the
        // CALL_PHONE permission at runtime.
        Intent localIntent = new Intent("android.intent.action.CALL", Uri
                .parse("tel:" + servicePhone.getServicePhone()));
        callback.clickListener.fragment.startActivity(localIntent);
    }

}
