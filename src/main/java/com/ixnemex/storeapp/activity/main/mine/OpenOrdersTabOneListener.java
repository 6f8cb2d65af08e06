/*
 * Click handler that opens MyOrderActivity with order type 1 stored under
 * MyOrderActivity.orderTypeKey.
 */
package com.ixnemex.storeapp.activity.main.mine;

import android.content.Intent;
import android.view.View;

import com.ixnemex.storeapp.activity.main.myorder.MyOrderActivity;

class OpenOrdersTabOneListener implements View.OnClickListener {

    final MineFragment fragment;

    OpenOrdersTabOneListener(MineFragment mineFragment) {
        fragment = mineFragment;

    }

    public void onClick(View paramView) {
        final Intent localIntent = new Intent(fragment.getActivity(), MyOrderActivity.class);
        // This is the only difference from OpenOrdersTabTwoListener, which passes 2 instead of 1.
        localIntent.putExtra(MyOrderActivity.orderTypeKey, 1);
        fragment.startActivity(localIntent);
    }
}
