/*
 * Broadcast receiver that maps each screen action to the matching method on the monitor's
 * listener; any other action is ignored.
 */
package com.ixnemex.storeapp.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ScreenStateReceiver extends BroadcastReceiver {
	private String				action	= null;
	final ScreenStateMonitor	monitor;

	ScreenStateReceiver(ScreenStateMonitor monitor) {
		super();

		this.monitor = monitor;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		action = intent.getAction();

		if (Intent.ACTION_SCREEN_ON.equals(action)) { // 开屏
			// Reads the listener at delivery time, so a non-null listener must have been given to
			// start.
			monitor.listener.onScreenOn();
		} else if (Intent.ACTION_SCREEN_OFF.equals(action)) { // 锁屏
			monitor.listener.onScreenOff();
		} else if (Intent.ACTION_USER_PRESENT.equals(action)) { // 解锁
			monitor.listener.onUserPresent();
		}
	}

}
