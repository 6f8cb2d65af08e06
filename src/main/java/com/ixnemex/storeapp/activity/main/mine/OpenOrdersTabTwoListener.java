/*
 * Click handler that opens MyOrderActivity with order type 2 stored under
 * MyOrderActivity.orderTypeKey.
 */
package com.ixnemex.storeapp.activity.main.mine;

import android.content.Intent;
import android.view.View;

import com.ixnemex.storeapp.activity.main.myorder.MyOrderActivity;

class OpenOrdersTabTwoListener implements View.OnClickListener {

    final MineFragment fragment;

    OpenOrdersTabTwoListener(MineFragment mineFragment) {
        fragment = mineFragment;

    }

    public void onClick(View paramView) {
        Intent localIntent = new Intent(fragment.getActivity(), MyOrderActivity.class);
        // This is the only difference from OpenOrdersTabOneListener, which passes 1 instead of 2.
        localIntent.putExtra(MyOrderActivity.orderTypeKey, 2);
        fragment.startActivity(localIntent);
    }
}
