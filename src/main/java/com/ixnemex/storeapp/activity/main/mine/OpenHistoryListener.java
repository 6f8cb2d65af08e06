/*
 * Click handler that opens UserHistoryActivity from the fragment, passing no extras and expecting
 * no result.
 */
package com.ixnemex.storeapp.activity.main.mine;

import android.content.Intent;
import android.view.View;

class OpenHistoryListener implements View.OnClickListener {

    final MineFragment fragment;

    OpenHistoryListener(MineFragment mineFragment) {
        fragment = mineFragment;

    }

    public void onClick(View paramView) {
        Intent localIntent = new Intent(fragment.getActivity(),
                UserHistoryActivity.class);
        // The fragment must be attached to an activity when this runs.
        fragment.startActivity(localIntent);
    }

}
