/*
 * Watches screen on, off and unlock broadcasts and forwards them to a listener. start stores the
 * listener, registers a receiver for the three actions, then immediately reports the current on or
 * off state from PowerManager. stop must follow start: unregistering a receiver that was never
 * registered throws IllegalArgumentException.
 */
package com.ixnemex.storeapp.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;

/**
 * 屏幕状态监控
 */

public class ScreenStateMonitor {

	private Context				context;

	/**
	 * Package-private so the receiver can read it and dispatch events.
	 */
	ScreenStateListener			listener;
	private ScreenStateReceiver	receiver;

	public ScreenStateMonitor(Context context) {
		this.context = context;
		receiver = new ScreenStateReceiver(ScreenStateMonitor.this);
	}

	@SuppressLint("NewApi")
	private void notifyCurrentState() {
		if (context != null) {
			PowerManager pm = (PowerManager)context.getSystemService(Context.POWER_SERVICE);

			// isScreenOn reports interactivity, so the first callback mirrors the state at the
			// moment start is called.
			if (pm.isScreenOn()) {
				if (listener != null) {
					listener.onScreenOn();
				}
			} else {
				if (listener != null) {
					listener.onScreenOff();
				}
			}
		}

	}

	private void registerScreenReceiver() {
		if (context != null) {
			IntentFilter filter = new IntentFilter();
			filter.addAction(Intent.ACTION_SCREEN_ON);
			filter.addAction(Intent.ACTION_SCREEN_OFF);
			filter.addAction(Intent.ACTION_USER_PRESENT);
			context.registerReceiver(receiver, filter);
		}

	}

	private void unregisterScreenReceiver() {
		if (context != null) {
			context.unregisterReceiver(receiver);
		}

	}

	public void stop() {
		unregisterScreenReceiver();
	}

	public void start(ScreenStateListener listener) {
		// The listener is set before registering, so the first broadcast already finds it
		// assigned.
		this.listener = listener;
		registerScreenReceiver();
		notifyCurrentState();
	}

}
