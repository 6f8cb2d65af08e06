/*
 * Click handler that leaves the search screen by delegating to SearchActivity.onBackPressed.
 */
package com.ixnemex.storeapp.activity;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	final SearchActivity activity;

    CancelClickListener(SearchActivity activity){
        this.activity = activity;
    }
	@Override
	public void onClick(View arg0) {
		activity.onBackPressed();
	}
}
