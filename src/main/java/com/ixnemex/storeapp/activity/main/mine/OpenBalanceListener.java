/*
 * Click handler that opens BleanceActivity, passing the balance from the account bean captured
 * when the listener was built.
 */
package com.ixnemex.storeapp.activity.main.mine;

import android.content.Intent;
import android.view.View;

import com.ixnemex.storeapp.bean.userinfo.UserAccountBean;

class OpenBalanceListener implements View.OnClickListener {
    final MineFragment fragment;
    final UserAccountBean userAccount;

    OpenBalanceListener(MineFragment mineFragment, UserAccountBean accountBean) {
        fragment = mineFragment;
        userAccount = accountBean;
    }

    public void onClick(View paramView) {
        Intent localIntent = new Intent(fragment.getActivity(),
                BleanceActivity.class);
        // The balance is read at click time under the key "BLEANCE_TAG", and the receiving
        // activity must use that exact spelling.
        localIntent.putExtra("BLEANCE_TAG", userAccount.getBalance());
        fragment.startActivity(localIntent);
    }
}
