/*
 * Opens the full flash-sale list, SecActivity, when the "more" text of the home flash-sale block
 * is tapped.
 */
package com.ixnemex.storeapp.ac.main;

import android.content.Intent;
import android.view.View;

import com.ixnemex.storeapp.ac.sec.SecActivity;

class SecKillMoreClickListener implements View.OnClickListener {

	final MainFragment fragment;

	SecKillMoreClickListener(MainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.activity, SecActivity.class);
		fragment.startActivity(intent);
	}

}
