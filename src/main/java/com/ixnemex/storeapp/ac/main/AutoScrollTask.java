/*
 * MainFragment schedules this task every 5 seconds while it is resumed. Each run happens on the
 * Timer's thread and only posts message 0 to refreshHandler.
 */
package com.ixnemex.storeapp.ac.main;

import java.util.TimerTask;

class AutoScrollTask extends TimerTask {

	final MainFragment fragment;

	AutoScrollTask(MainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.refreshHandler.obtainMessage(0).sendToTarget();
	}

}
