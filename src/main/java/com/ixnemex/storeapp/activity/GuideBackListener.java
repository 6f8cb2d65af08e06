/*
 * Click handler for the base title bar's back image, delegating to the activity's onBackPressed.
 */
package com.ixnemex.storeapp.activity;

import android.view.View;

class GuideBackListener implements View.OnClickListener {
	final BaseActivity activity;

    GuideBackListener(BaseActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
