/*
 * Handles two broadcast actions. The keep-alive action checks whether AlarmService appears among
 * the running services and starts it if it is absent. The seckill action looks up the stored alarm
 * record by ID, deletes it, and posts a notification that opens the main screen when tapped. Any
 * other action falls through both branches and does nothing.
 */
package com.ixnemex.storeapp.broadcast;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixnemex.storeapp.ac.main.MainActivity;
import com.ixnemex.storeapp.db.dao.IndexedEntityDao;
import com.ixnemex.storeapp.db.dao.impl.RecordDaoImpl;
import com.ixnemex.storeapp.db.entity.SecKillAlarmEntity;
import com.ixnemex.storeapp.service.AlarmService;
import com.ixnemex.storeapp.utils.LogUtil2;
import com.ixnemex.storeapp.utils.notify.AlarmNotification;
import com.ixnemex.storeapp.utils.notify.NotificationHelper;

import java.util.List;

/**
 * 处理服务保活与秒杀提醒的广播
 */
public class ZlNotificationBroadCastRecevier extends BroadcastReceiver
{
	
	/* 秒杀组Notification通知ID */
	private final static int	SECKILL_NOTIFICATION_ID	= 19880001;
	
	@Override
	public void onReceive(Context context, Intent intent)
	{
		// Actions are matched by exact string comparison.
		if (intent.getAction().equals("com.ixnemex.storeapp.serviceisalive"))
		{
			ensureServiceRunning(context, intent);
		}
		else if (intent.getAction().equals(
			"com.ixnemex.storeapp.notifyseckill"))
		{
			showSeckillNotification(context, intent);
		}
	}
	
	/**
	 * 确保后台闹钟服务存在
	 */
	private void ensureServiceRunning(Context context, Intent intent)
	{
		String serviceClassName = "com.ixnemex.storeapp.service.AlarmService";
		
		// The check compares fully qualified class names against the system's running-service
		// list, so it depends on the string above matching AlarmService's real class name.
		boolean isalive = isServiceRunning(context, serviceClassName);
		
		LogUtil2.logDebug(ZlNotificationBroadCastRecevier.class.getSimpleName(),
			"检测服务是否存在" + isalive);
		
		// startService is only called when no matching entry was found, so a running service is
		// left alone.
		if (!isalive)
		{
			Intent serviceIntent = new Intent(context, AlarmService.class);
			context.startService(serviceIntent);
			
			LogUtil2.logDebug(ZlNotificationBroadCastRecevier.class.getSimpleName(),
				"服务不存在创建服务");
		}
	}
	
	/**
	 * 触发了秒杀组状态改变,弹出Notification提示
	 */
	private void showSeckillNotification(Context context, Intent intent)
	{
		String productId = intent.getStringExtra("PRODUCT_ID");
		int seckillId = intent.getIntExtra("SECKILLID", -1);
		// Both extras are required: a missing or empty product ID, or the -1 default when
		// SECKILLID is absent, ends handling before any database access.
		if (productId == null || productId.isEmpty() || seckillId == -1)
		{
			return;
		}
		
		IndexedEntityDao dao = new RecordDaoImpl(context);
		// The record is read before it is deleted, so its product name is still available for the
		// notification text.
		SecKillAlarmEntity entity = dao.findById(seckillId);
		
		// Deletion runs whether or not the lookup found a record.
		dao.deleteById(seckillId);
		
		if (entity != null)
		{
			LogUtil2.logDebug(ZlNotificationBroadCastRecevier.class.getSimpleName(),
				"商品GROUP_ID【" + productId + "】___秒杀ID【" + seckillId
					+ "】___商品名称【" + entity.getProductName() + "】");
			
			NotificationManager manager = NotificationHelper.getInstance(
				context).getNotificationManager();
			
			/* 点击通知跳转到程序首页 */
			Intent toMainActivity = new Intent(context, MainActivity.class);
			// Request code 0 with an identical intent gives every such notification the same
			// PendingIntent to MainActivity.
			PendingIntent pintent = PendingIntent.getActivity(context, 0,
				toMainActivity, 0);
			
			// The fixed notification ID means a newer seckill alert replaces the one already shown
			// instead of adding another.
			manager.notify(SECKILL_NOTIFICATION_ID,
				new AlarmNotification(context, pintent, "商品即将开始秒杀:【"
					+ entity.getProductName() + "】"));
		}
	}
	
	/**
	 * 判断服务是否存在
	 */
	private boolean isServiceRunning(Context context, String className)
	{
		boolean isRunning = false;
		try
		{
			ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			// Asks the system for at most 1000 running services; a SecurityException anywhere in
			// this block leaves isRunning false.
			List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(1000);
			// An empty list returns false at once; the loop below would reach the same answer.
			if (!(serviceList.size() > 0))
			{
				return false;
			}
			for (int i = 0; i < serviceList.size(); i++)
			{
				if (serviceList.get(i).service.getClassName()
					.equals(className) == true)
				{
					isRunning = true;
					break;
				}
			}
		}
		catch (SecurityException e)
		{}
		return isRunning;
	}
}
