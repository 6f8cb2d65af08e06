/*
 * Click handler for when the user has already signed in today: it only shows a toast through the
 * fragment's base activity and sends no request.
 */
package com.ixnemex.storeapp.activity.main.mine;

import android.view.View;

class SignInAlreadyToastListener implements View.OnClickListener {
    final MineFragment fragment;

    SignInAlreadyToastListener(MineFragment mVar) {
        this.fragment = mVar;
    }

    @Override
    public void onClick(View view) {
        this.fragment.baseActivity.showToast("您今日已经签到啦!!!");
    }
}
