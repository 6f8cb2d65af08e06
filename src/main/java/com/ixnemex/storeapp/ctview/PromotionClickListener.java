/*
 * Handles a tap on the promotion entry. It builds an intent for MainActivity whose TO_FRAGMENT
 * extra carries the name of MainFragment.促销, then passes it to host.dismissWithIntent.
 */
package com.ixnemex.storeapp.ctview;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.ixnemex.storeapp.ac.main.MainActivity;
import com.ixnemex.storeapp.ac.main.MainActivity.MainFragment;

class PromotionClickListener implements OnClickListener {
	final AnimatedPopup host;

	PromotionClickListener(AnimatedPopup host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(host.activity, MainActivity.class);
		intent.putExtra("TO_FRAGMENT", MainFragment.促销.toString());
		host.dismissWithIntent(intent);
	}

}
