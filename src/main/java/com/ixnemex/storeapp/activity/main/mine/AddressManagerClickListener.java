/*
 * Opens AddressManagerActivity from the mine fragment when its view is clicked, passing the
 * ISGETRESUT extra set to "no".
 */
package com.ixnemex.storeapp.activity.main.mine;

import android.content.Intent;
import android.view.View;

import com.ixnemex.storeapp.activity.AddressManagerActivity;

class AddressManagerClickListener implements View.OnClickListener {
    final MineFragment fragment;

    AddressManagerClickListener(MineFragment mVar) {
        this.fragment = mVar;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.fragment.getActivity(), AddressManagerActivity.class);
        // The activity is started with startActivity, not startActivityForResult, so this "no"
        // flag goes with a launch that sends no result back.
        intent.putExtra("ISGETRESUT", "no");
        this.fragment.startActivity(intent);
    }
}
