/*
 * Ends the groupon cart insert: it closes the progress dialog, shows the server message on
 * failure, and refreshes the cart count whether or not the insert worked.
 */
package com.ixnemex.storeapp.activity;

import com.ixnemex.storeapp.bean.WsdlBean;
import com.ixnemex.storeapp.common.shoppingcar.ResultCallback;

class GrouponCartInsertCallback implements ResultCallback {
    final GrouponCartCheckCallback parent;

    GrouponCartInsertCallback(GrouponCartCheckCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(boolean isSuccessed, WsdlBean bean, String message, String result) {

        parent.parent.activity.dismissProgressDialog();
        if (!isSuccessed) {

            parent.parent.activity.showToast(message);
        }
        parent.parent.activity.refreshCartCount();
    }


}
