/*
 * When run, it starts on the host's anchor view the dismiss animation that
 * host.createDismissAnimation builds for the stored intent.
 */
package com.ixnemex.storeapp.ctview;

import android.content.Intent;

class StartAnimationRunnable implements Runnable {
	final AnimatedPopup host;
	final Intent intent;

	StartAnimationRunnable(AnimatedPopup host, Intent intent) {
		this.host = host;
		this.intent = intent;
	}

	@Override
	public void run() {
		host.anchor.startAnimation(host.createDismissAnimation(intent));
	}
}
