/*
 * Click handler that opens the user's product evaluation list and waits for a result.
 */
package com.ixnemex.storeapp.activity.main.mine;

import android.content.Intent;
import android.view.View;

import com.ixnemex.storeapp.ac.main.UserEvalutionProductListActivity;

class OpenEvaluationListListener implements View.OnClickListener {

    final MineFragment fragment;

    OpenEvaluationListListener(MineFragment mineFragment) {
        fragment = mineFragment;

    }

    public void onClick(View paramView) {
        final Intent localIntent = new Intent(fragment.getActivity(),
                UserEvalutionProductListActivity.class);
        // Using REQUEST_CODE_REFRESH_B lets the fragment recognise this screen's return among
        // other results.
        fragment.startActivityForResult(localIntent,
                MineFragment.REQUEST_CODE_REFRESH_B);
    }
}
