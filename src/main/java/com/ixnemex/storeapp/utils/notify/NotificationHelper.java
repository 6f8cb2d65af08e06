/*
 * Looks up the notification manager through the application context.
 */
package com.ixnemex.storeapp.utils.notify;

import android.app.NotificationManager;
import android.content.Context;

/**
 * One holder of the system notification manager, for the download progress and the seckill
 * reminders.
 */
public class NotificationHelper {

	private final NotificationManager notificationManager;

	private NotificationHelper(Context context) {
		notificationManager = (NotificationManager) context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
	}

	public static NotificationHelper getInstance(Context context) {
		// Builds a new helper on every call; nothing is cached between calls.
		return new NotificationHelper(context);
	}

	public NotificationManager getNotificationManager() {
		return notificationManager;
	}
}
