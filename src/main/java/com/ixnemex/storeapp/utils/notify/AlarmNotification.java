/*
 * Builds a status-bar Notification by setting the legacy public Notification fields directly, with
 * a custom layout whose title view shows the given text; tapping it fires the supplied
 * PendingIntent.
 */
package com.ixnemex.storeapp.utils.notify;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.widget.RemoteViews;

import com.ixnemex.storeapp.R;

public class AlarmNotification extends Notification{
	
	public AlarmNotification(Context context, PendingIntent pending,
			String text) {
		icon = R.drawable.notify_icon_statusbar;
		tickerText = "你有商品即将开始秒杀";
		when = System.currentTimeMillis();
		flags = Notification.FLAG_ONGOING_EVENT;
		defaults = Notification.DEFAULT_ALL;// 泡泡、声音、灯光
		this.contentIntent = pending;
		flags = Notification.FLAG_AUTO_CANCEL;// 点击后自动消失了
		// The custom RemoteViews layout replaces the default content view, so the given text
		// appears only in txt_alarm_title.
		this.contentView = new RemoteViews(context.getPackageName(), R.layout.layout_alarm_notification);
		this.contentView.setTextViewText(R.id.txt_alarm_title, text);
	}
}
