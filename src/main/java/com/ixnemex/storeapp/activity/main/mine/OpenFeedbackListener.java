/*
 * Click handler that opens FeedBackActivity from the fragment, passing no extras and expecting no
 * result back.
 */
package com.ixnemex.storeapp.activity.main.mine;

import android.content.Intent;
import android.view.View;

import com.ixnemex.storeapp.ac.main.FeedBackActivity;

class OpenFeedbackListener implements View.OnClickListener {

    final MineFragment fragment;

    OpenFeedbackListener(MineFragment mineFragment) {
        fragment = mineFragment;

    }

    public void onClick(View paramView) {
        Intent localIntent = new Intent(fragment.getActivity(),
                FeedBackActivity.class);
        // This is launched through the fragment, which must be attached at click time.
        fragment.startActivity(localIntent);
    }
}
