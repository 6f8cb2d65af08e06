/*
 * Click handler that only shows an already-signed-in toast; it makes no request and changes no
 * state.
 */
package com.ixnemex.storeapp.activity.main.mine;

import android.view.View;

class ShowSignedInListener implements View.OnClickListener {
    final MineFragment fragment;

    ShowSignedInListener(MineFragment mineFragment) {
        fragment = mineFragment;
    }

    public void onClick(View paramView) {
        fragment.baseActivity.showToast("您今日已经签到啦!!!");
    }
}
