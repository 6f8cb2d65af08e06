/*
 * Result handler for a pull-to-refresh of the cart. It closes the progress dialog and ends the
 * list's refresh state whatever the outcome.
 */
package com.ixnemex.storeapp.ac.main;

import com.ixnemex.storeapp.bean.WsdlBean;
import com.ixnemex.storeapp.common.ListLoadMethod;
import com.ixnemex.storeapp.common.PullToRefreshHelper;
import com.ixnemex.storeapp.common.shoppingcar.ResultCallback;

class CartRefreshCallback implements ResultCallback
{
    CartRefreshCallback(MAShoppingCarFra f)
    {
        fragment = f;
    }

    @Override
    public void onResult(boolean result, WsdlBean data, String message, String data2)
    {
        fragment.activity.dismissProgressDialog();
        fragment.listView.onRefreshComplete();

        // Only a successful reply reloads the cart and stamps the last refresh time. On failure
        // nothing else happens.
        if (result)
        {
            fragment.refreshCart();
            PullToRefreshHelper.updateLastRefreshTime(fragment.listView, ListLoadMethod.refresh);
        }
    }

    final MAShoppingCarFra fragment;
}
