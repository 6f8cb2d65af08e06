/*
 * Drives the opening animation of the host popup. The anchor view is shown while the animation
 * runs. When it ends, the popup is shown centred on the activity's root layout and the anchor is
 * hidden.
 */
package com.ixnemex.storeapp.ctview;

import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

class ShowPopupAnimationListener implements AnimationListener {
	final AnimatedPopup host;

	ShowPopupAnimationListener(AnimatedPopup host) {
		this.host = host;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		host.showAtLocation(host.activity.getRootLayout(), Gravity.CENTER, 0, 0);
		host.anchor.setVisibility(View.GONE);
		// invalidate forces a redraw, so the anchor's visibility change shows at once.
		host.anchor.invalidate();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

		host.anchor.setVisibility(View.VISIBLE);
		host.anchor.invalidate();
	}

}
