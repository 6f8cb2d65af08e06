/*
 * Click handler that forwards to the mine fragment's logout2, so all the logout work happens in
 * the fragment.
 */
package com.ixnemex.storeapp.activity.main.mine;

import android.view.View;

class MineDoneClickListener implements View.OnClickListener {
    final MineFragment fragment;

    MineDoneClickListener(MineFragment mVar) {
        this.fragment = mVar;
    }

    @Override
    public void onClick(View view) {
        this.fragment.logout2();
    }
}
