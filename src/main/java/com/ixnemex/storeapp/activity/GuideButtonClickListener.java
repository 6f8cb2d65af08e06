/*
 * Finishes the guide: clears the first-run flag first, then opens the main screen and closes the
 * guide.
 */
package com.ixnemex.storeapp.activity;

import android.view.View;

class GuideButtonClickListener implements View.OnClickListener {

	final GuidePagerAdapter pager;

	GuideButtonClickListener(GuidePagerAdapter owner) {
		pager = owner;
	}

	@Override
	public void onClick(View v) {
		pager.markFirstRunDone();
		pager.goToMain();
	}
}
