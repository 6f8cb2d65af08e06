/*
 * Handles the alarm broadcast with this receiver's action. Unless the intent carries a true
 * APKINSTALL extra, it starts DownLoadService with its download action, and it logs a receive
 * counter on every call.
 */
package com.ixnemex.storeapp.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixnemex.storeapp.service.DownLoadService;
import com.ixnemex.storeapp.utils.LogUtil2;

public class AlarmCheckApkUpDateReceiver extends BroadcastReceiver
{
	
	private int	receiveCount	= 0;
	
	@Override
	public void onReceive(Context context, Intent intent)
	{
		LogUtil2.logWarn("AlarmCheckApkUpDateReceiver", receiveCount++ + "");
		
		if (intent.getAction()
			.equals("com.ixnemex.storeapp.broadcast.AlarmCheckApkUpDateReceiver"))
		{
			// A missing extra reads as false, so a plain alarm intent still starts the download.
			if (intent.getBooleanExtra("APKINSTALL", false) == false)
			{
				Intent down = new Intent(context, DownLoadService.class);
				down.setAction("com.ixnemex.storeapp.service.download");
				context.startService(down);
			}
		}
	}
}
