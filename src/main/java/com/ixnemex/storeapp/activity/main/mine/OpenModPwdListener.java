/*
 * Click handler that opens ModPwdActivity from the fragment, passing no extras and expecting no
 * result back.
 */
package com.ixnemex.storeapp.activity.main.mine;

import android.content.Intent;
import android.view.View;

class OpenModPwdListener implements View.OnClickListener {
    final MineFragment fragment;

    OpenModPwdListener(MineFragment mineFragment) {
        fragment = mineFragment;
    }

    public void onClick(View paramView) {
        Intent localIntent = new Intent(fragment.getActivity(),
                ModPwdActivity.class);
        fragment.startActivity(localIntent);
    }
}
