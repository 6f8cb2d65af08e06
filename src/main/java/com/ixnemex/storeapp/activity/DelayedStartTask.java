/*
 * Runnable that sleeps five seconds, then opens MainActivity when flag is 1000 or
 * FirstGuideActivity otherwise, and finishes the guide screen.
 */
package com.ixnemex.storeapp.activity;

import android.content.Intent;
import android.os.SystemClock;

import com.ixnemex.storeapp.ac.main.MainActivity;

class DelayedStartTask implements Runnable {
	final GuideActivity activity;
	private int flag;
	private GuideActivity context;

	public DelayedStartTask(GuideActivity activity, GuideActivity context, int flag) {
		this.activity = activity;
		this.flag = flag;
		this.context = context;
	}

	@Override
	public void run() {
		// The sleep blocks whichever thread runs this, so it must not run on the main thread.
		SystemClock.sleep(5000);

		Intent intent = null;
		if (flag == 1000) {
			intent = new Intent(context, MainActivity.class);
		} else {
			intent = new Intent(context, FirstGuideActivity.class);
		}
		context.startActivity(intent);
		context.finish();
	}
}
