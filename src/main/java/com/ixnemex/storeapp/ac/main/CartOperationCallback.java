/*
 * Result handler for a cart change. It closes the progress dialog first, then reloads the cart on
 * success or shows the returned message as a toast on failure.
 */
package com.ixnemex.storeapp.ac.main;

import com.ixnemex.storeapp.bean.WsdlBean;
import com.ixnemex.storeapp.common.shoppingcar.ResultCallback;

class CartOperationCallback implements ResultCallback
{
    CartOperationCallback(MAShoppingCarFra f)
    {
        fragment = f;
    }

    @Override
    public void onResult(boolean result, WsdlBean data, String message, String data2)
    {
        fragment.activity.dismissProgressDialog();
        if (result)
            fragment.refreshCart();
        else
            fragment.activity.showToast(message);
    }

    final MAShoppingCarFra fragment;
}
