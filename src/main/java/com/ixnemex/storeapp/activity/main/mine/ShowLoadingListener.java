/*
 * Click handler that lazily creates an UpdatePopup stored on the fragment and shows it, reusing
 * the same popup on later clicks.
 */
package com.ixnemex.storeapp.activity.main.mine;

import android.view.View;

import com.ixnemex.storeapp.activity.BaseActivity;
import com.ixnemex.storeapp.ctview.UpdatePopup;

class ShowLoadingListener implements View.OnClickListener {
    final MineFragment fragment;

    ShowLoadingListener(MineFragment mineFragment) {
        fragment = mineFragment;
    }

    public void onClick(View paramView) {
        // Only the first click builds the popup. The host activity is cast to BaseActivity, which
        // fails for any other activity type.
        if (fragment.dialog == null) {
            fragment.dialog = new UpdatePopup((BaseActivity) fragment
                    .getActivity(), "ssss");
        }
        fragment.dialog.show();
    }
}
