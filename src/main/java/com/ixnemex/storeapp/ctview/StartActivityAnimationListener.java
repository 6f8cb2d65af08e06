/*
 * Listens to the closing animation. The anchor stays visible from start to end, and once the
 * animation ends the stored intent, if there is one, is started from the host's activity.
 */
package com.ixnemex.storeapp.ctview;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

class StartActivityAnimationListener implements AnimationListener {
	final AnimatedPopup host;
	final Intent intent;

	StartActivityAnimationListener(AnimatedPopup host, Intent intent) {
		this.host = host;
		this.intent = intent;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// A null intent means the animation only closes the popup and no activity is started.
		if (intent != null)
			host.activity.startActivity(intent);

		host.anchor.setVisibility(View.VISIBLE);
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
