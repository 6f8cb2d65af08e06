/*
 * Lazily creates one shared instance under a lock and caches the system alarm manager in it.
 */
package com.ixnemex.storeapp.utils.notify;

import android.app.AlarmManager;
import android.content.Context;

/**
 * One holder of the system alarm manager, for the seckill reminders and the service's alive check.
 */
public class AlarmHelper {

	private static AlarmHelper instance;

	private final AlarmManager alarmManager;

	private AlarmHelper(Context context) {
		// Only the first caller's context is used, and through its application context, so no
		// activity is held by the shared instance.
		alarmManager = (AlarmManager) context.getApplicationContext().getSystemService(Context.ALARM_SERVICE);
	}

	public static synchronized AlarmHelper getInstance(Context context) {
		if (instance == null) {
			instance = new AlarmHelper(context);
		}
		return instance;
	}

	public AlarmManager getAlarmManager() {
		return alarmManager;
	}
}
