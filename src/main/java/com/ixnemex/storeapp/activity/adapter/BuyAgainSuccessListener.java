/*
 * Runs when the last buy-again animation ends. It stores the server's item count as the cart size
 * and refreshes the activity's cart badge. It then opens the cart screen, but only if a cart
 * button exists.
 */
package com.ixnemex.storeapp.activity.adapter;

import android.content.Intent;
import android.util.Log;

import com.ixnemex.storeapp.bean.WsdlBean;
import com.ixnemex.storeapp.common.shoppingcar.ShoppingCarNew;
import com.ixnemex.storeapp.common.shoppingcar.ShoppingCarNewActivity;
import com.ixnemex.storeapp.utils.AnimationEndCallback;

class BuyAgainSuccessListener implements AnimationEndCallback {
    final WsdlBean result;
    final BuyAgainCallback callback;

    BuyAgainSuccessListener(BuyAgainCallback _callback, WsdlBean _result) {
        callback = _callback;
        result = _result;
    }

    @Override
    public void onFinished() {
        try {
            // The result holds the count as text; a non-numeric value throws, the catch below logs
            // it, and then neither the count nor the cart screen is updated.
            int itemsCount = Integer.valueOf(result.getResult());
            ShoppingCarNew.getInstance().setItemsCount(itemsCount);
            callback.listener.adapter.activity.refreshCartCount();
            if (callback.listener.adapter.activity.getCartButton() != null) {
                Intent intent = new Intent(callback.listener.adapter.activity, ShoppingCarNewActivity.class);
                callback.listener.adapter.activity.startActivity(intent);
            }
        } catch (Exception e) {
            Log.e("MyOrderAdapter", e.getLocalizedMessage());
        }
    }
}
