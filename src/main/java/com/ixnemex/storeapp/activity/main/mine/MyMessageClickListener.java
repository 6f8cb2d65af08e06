/*
 * Opens MyMessageActivity for a result, so that when it closes the reply returns to the mine
 * fragment tagged with REQUEST_CODE_REFRESH_A.
 */
package com.ixnemex.storeapp.activity.main.mine;

import android.content.Intent;
import android.view.View;

class MyMessageClickListener implements View.OnClickListener {
    final MineFragment fragment;

    MyMessageClickListener(MineFragment mVar) {
        this.fragment = mVar;
    }

    @Override
    public void onClick(View view) {
        this.fragment.startActivityForResult(new Intent(this.fragment.getActivity(), MyMessageActivity.class), MineFragment.REQUEST_CODE_REFRESH_A);
    }
}
