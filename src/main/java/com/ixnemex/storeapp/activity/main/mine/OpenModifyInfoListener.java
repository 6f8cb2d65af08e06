/*
 * Click handler that opens UserModifyInfoActivity from the fragment, passing no extras and
 * expecting no result back.
 */
package com.ixnemex.storeapp.activity.main.mine;

import android.content.Intent;
import android.view.View;

class OpenModifyInfoListener implements View.OnClickListener {
    final MineFragment fragment;

    OpenModifyInfoListener(MineFragment mineFragment) {
        fragment = mineFragment;
    }

    public void onClick(View paramView) {
        Intent localIntent = new Intent(fragment.getActivity(),
                UserModifyInfoActivity.class);
        fragment.startActivity(localIntent);
    }
}
