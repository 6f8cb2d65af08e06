/*
 * Click handler that starts the mine fragment's sign-in by calling signIn, with no logic of its
 * own.
 */
package com.ixnemex.storeapp.activity.main.mine;

import android.view.View;

class MineActionClickListener implements View.OnClickListener {
    final MineFragment fragment;

    MineActionClickListener(MineFragment mVar) {
        this.fragment = mVar;
    }

    @Override
    public void onClick(View view) {
        this.fragment.signIn();
    }
}
