/*
 * Checkout button handler. It gathers the selected cart items in list order and returns with no
 * feedback if there are none. Otherwise it sends them as a JSON array under SHOPPING_ITEMS to
 * CheckActivity.
 */
package com.ixnemex.storeapp.ac.main;

import android.content.Intent;
import android.view.View;

import com.ixnemex.storeapp.activity.shopping.CheckActivity;
import com.ixnemex.storeapp.common.shoppingcar.ShoppingItemBean;
import com.ixnemex.storeapp.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

class CheckoutClickListener implements View.OnClickListener
{
    CheckoutClickListener(MAShoppingCarFra f)
    {
        fragment = f;
    }

    @Override
    public void onClick(View v)
    {
        List<ShoppingItemBean> toCheckItems = new ArrayList<ShoppingItemBean>();

        for (ShoppingItemBean itemBean : fragment.items)
            if (itemBean.isSelected())
                toCheckItems.add(itemBean);

        if (toCheckItems.isEmpty())
            return;

        Intent intent = new Intent(fragment.activity, CheckActivity.class);
        intent.putExtra("SHOPPING_ITEMS", JsonUtil.toJson(toCheckItems));
        // Starting through the fragment with request code 3000 delivers the result to the
        // fragment's onActivityResult.
        fragment.startActivityForResult(intent, 3000);
    }

    final MAShoppingCarFra fragment;
}
