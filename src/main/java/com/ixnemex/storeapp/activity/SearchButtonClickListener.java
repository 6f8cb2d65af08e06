/*
 * Click handler that only calls SearchActivity.onBackPressed; it runs no search.
 */
package com.ixnemex.storeapp.activity;

import android.view.View;

class SearchButtonClickListener implements View.OnClickListener {
	final SearchActivity activity;

    SearchButtonClickListener(SearchActivity activity){
        this.activity = activity;
    }

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
	
}
