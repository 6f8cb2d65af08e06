/*
 * Click handler that empties the search screen's keyword input, leaving stored search history
 * untouched.
 */
package com.ixnemex.storeapp.activity;

import android.view.View;

class ClearTextClickListener implements View.OnClickListener {
	final SearchActivity activity;

    ClearTextClickListener(SearchActivity activity){
        this.activity = activity;
    }
	@Override
	public void onClick(View v) {
		activity.keywordInput.setText("");
	}
}
