/*
 * Click handler that opens CouponsActivity from the fragment's host activity, with no extras and
 * no result expected.
 */
package com.ixnemex.storeapp.activity.main.mine;

import android.content.Intent;
import android.view.View;

class OpenCouponsListener implements View.OnClickListener {
    final MineFragment fragment;

    OpenCouponsListener(MineFragment mineFragment) {
        fragment = mineFragment;
    }

    public void onClick(View paramView) {
        Intent localIntent = new Intent(fragment.getActivity(),
                CouponsActivity.class);
        fragment.startActivity(localIntent);
    }
}
