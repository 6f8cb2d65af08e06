/*
 * Handles a tap on the home entry. It builds an intent for MainActivity whose TO_FRAGMENT extra
 * carries the name of MainFragment.首页, then passes it to host.dismissWithIntent.
 */
package com.ixnemex.storeapp.ctview;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.ixnemex.storeapp.ac.main.MainActivity;
import com.ixnemex.storeapp.ac.main.MainActivity.MainFragment;

class HomeClickListener implements OnClickListener {
	final AnimatedPopup host;

	HomeClickListener(AnimatedPopup host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(host.activity, MainActivity.class);
		intent.putExtra("TO_FRAGMENT", MainFragment.首页.toString());
		host.dismissWithIntent(intent);
	}

}
