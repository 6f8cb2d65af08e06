/*
 * Click handler that opens MyFavoritesActivity from the fragment, passing no extras and expecting
 * no result.
 */
package com.ixnemex.storeapp.activity.main.mine;

import android.content.Intent;
import android.view.View;

class OpenFavoritesListener implements View.OnClickListener {

    final MineFragment fragment;

    OpenFavoritesListener(MineFragment mineFragment) {
        fragment = mineFragment;

    }

    public void onClick(View paramView) {
        Intent localIntent = new Intent(fragment.getActivity(),
                MyFavoritesActivity.class);
        // The fragment must still be attached to its activity when clicked, or startActivity
        // throws.
        fragment.startActivity(localIntent);
    }

}
