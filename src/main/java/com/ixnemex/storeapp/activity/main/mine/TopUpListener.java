/*
 * Top-up click handler that opens UserTopUpRechargeActivity only for a logged-in user whose type
 * is 0. Any other type gets a notice that third-party accounts cannot top up online.
 */
package com.ixnemex.storeapp.activity.main.mine;

import android.content.Intent;
import android.view.View;

import com.ixnemex.storeapp.activity.BaseActivity;
import com.ixnemex.storeapp.db.entity.UserBean;

/**
 * 充值按钮
 */
class TopUpListener implements View.OnClickListener {

    final MineFragment fragment;

    TopUpListener(MineFragment mineFragment) {
        fragment = mineFragment;

    }

    public void onClick(View paramView) {
        final BaseActivity hostActivity = (BaseActivity) fragment.getActivity();
        final UserBean currentUser = hostActivity.getCurrentUser();
        // When no user is logged in, the click does nothing at all.
        if (currentUser != null) {
            // For example, a user of type 1 sees the notice dialog, while a user of type 0 goes to
            // the recharge screen.
            if (currentUser.getType() != 0) {
                hostActivity.showDialog("提示", "第三方账号目前还不支持在线充值！", "知道了");
            } else {
                Intent localIntent1 = new Intent(fragment.getActivity(),
                        UserTopUpRechargeActivity.class);
                fragment.startActivity(localIntent1);
            }
        }
    }
}
