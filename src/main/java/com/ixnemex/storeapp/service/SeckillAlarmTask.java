/*
 * TimerTask that AlarmService schedules for one alarm; when run, it broadcasts the reminder and
 * removes its timer from the service's map.
 */
package com.ixnemex.storeapp.service;

import android.content.Intent;

import com.ixnemex.storeapp.db.entity.SecKillAlarmEntity;

import java.util.TimerTask;

class SeckillAlarmTask extends TimerTask
{
    final AlarmService service;

    private SecKillAlarmEntity alarm;

    SeckillAlarmTask(AlarmService service, SecKillAlarmEntity alarm)
    {
        this.service = service;
        this.alarm = alarm;
    }

    @Override
    public void run()
    {
        // 出发广播通知一下
        Intent broadCastIntent = new Intent();
        broadCastIntent.setAction("com.ixnemex.storeapp.notifyseckill");
        // The product id is sent as a string while SECKILLID stays an int, so receivers must read
        // each with the matching getter.
        broadCastIntent.putExtra("PRODUCT_ID", "" + alarm.getProductId());
        broadCastIntent.putExtra("SECKILLID", alarm.getSecId());
        service.sendBroadcast(broadCastIntent);

        // Removing the entry means a later stopAlarm for this secId finds nothing; this runs on
        // the Timer's own thread.
        service.timers.remove("" + alarm.getSecId());
    }
}
