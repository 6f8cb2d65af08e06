/*
 * Sends the user from the favorites screen back to MainActivity and asks it, through the
 * TO_FRAGMENT extra, to show the 首页 tab.
 */
package com.ixnemex.storeapp.activity.main.mine;

import android.content.Intent;
import android.view.View;

import com.ixnemex.storeapp.ac.main.MainActivity;
import com.ixnemex.storeapp.ac.main.MainActivity.MainFragment;

class FavoritesHomeClickListener implements View.OnClickListener {
    final MyFavoritesActivity activity;

    FavoritesHomeClickListener(MyFavoritesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity.getActivity(), MainActivity.class);
        // The constant's string form is what MainActivity receives, so MainActivity must match it
        // by that same toString value.
        intent.putExtra("TO_FRAGMENT", MainFragment.首页.toString());
        this.activity.startActivity(intent);
    }
}
