/*
 * Click handler that opens ScoresActivity, passing the score from the account bean captured when
 * the listener was built.
 */
package com.ixnemex.storeapp.activity.main.mine;

import android.content.Intent;
import android.view.View;

import com.ixnemex.storeapp.bean.userinfo.UserAccountBean;

class OpenScoresListener implements View.OnClickListener {
    final MineFragment fragment;
    final UserAccountBean userAccount;

    OpenScoresListener(MineFragment mineFragment, UserAccountBean accountBean) {
        fragment = mineFragment;
        userAccount = accountBean;
    }

    public void onClick(View paramView) {
        Intent localIntent = new Intent(fragment.getActivity(),
                ScoresActivity.class);
        // The score is read at click time under the key "SCORES", which the receiving activity
        // must match.
        localIntent.putExtra("SCORES", userAccount.getScore());
        fragment.startActivity(localIntent);
    }
}
