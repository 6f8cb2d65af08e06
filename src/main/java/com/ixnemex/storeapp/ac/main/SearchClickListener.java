/*
 * Opens SearchActivity from the home search box, with the extra FROM_MAIN set to true.
 */
package com.ixnemex.storeapp.ac.main;

import android.content.Intent;
import android.view.View;

import com.ixnemex.storeapp.activity.SearchActivity;

class SearchClickListener implements View.OnClickListener{

	final MainFragment fragment;
	
	SearchClickListener(MainFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(),
				SearchActivity.class);
		intent.putExtra("FROM_MAIN", true);
		fragment.startActivity(intent);
	}
	
}
