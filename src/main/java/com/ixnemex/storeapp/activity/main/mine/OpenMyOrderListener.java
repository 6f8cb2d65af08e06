/*
 * Click handler that opens MyOrderActivity with no order-type extra. The tab listeners differ by
 * passing 1 or 2.
 */
package com.ixnemex.storeapp.activity.main.mine;

import android.content.Intent;
import android.view.View;

import com.ixnemex.storeapp.activity.main.myorder.MyOrderActivity;

/**
 * 我的订单
 */
class OpenMyOrderListener implements View.OnClickListener {

    final MineFragment fragment;

    OpenMyOrderListener(MineFragment mineFragment) {
        fragment = mineFragment;

    }

    public void onClick(View paramView) {
        Intent localIntent = new Intent(fragment.getActivity(),
                MyOrderActivity.class);
        // Without orderTypeKey set, the order screen falls back to whatever default it applies.
        fragment.startActivity(localIntent);
    }
}
