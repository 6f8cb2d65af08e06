/*
 * Keeps in-memory timers that fire seckill reminders shortly before a sale begins. On creation it
 * loads the stored SecKillAlarmEntity rows through the DAO, schedules each one, and sets a
 * repeating "serviceisalive" broadcast. Start and stop intents carry an entity as JSON and add or
 * cancel a timer keyed by the secId string. Each Timer runs a SeckillAlarmTask that sends a
 * broadcast and removes its own map entry. onCreate must run before onStartCommand because it
 * creates both timers and seckillDao.
 */
package com.ixnemex.storeapp.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.ixnemex.storeapp.db.dao.IndexedEntityDao;
import com.ixnemex.storeapp.db.dao.impl.RecordDaoImpl;
import com.ixnemex.storeapp.db.entity.SecKillAlarmEntity;
import com.ixnemex.storeapp.utils.DateUtil;
import com.ixnemex.storeapp.utils.JsonUtil;
import com.ixnemex.storeapp.utils.LogUtil2;
import com.ixnemex.storeapp.utils.MiuiUtil;
import com.ixnemex.storeapp.utils.notify.AlarmHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Timer;

public class AlarmService extends Service
{
    /**
     * Reads all stored alarms at start-up and deletes those whose reminder time has passed; it is
     * created in loadAlarms.
     */
    private IndexedEntityDao     seckillDao;

    /**
     * One Timer per alarm, keyed by "" + secId; it has package access so SeckillAlarmTask can drop
     * its entry after firing.
     */
    HashMap<String, Timer>       timers;

    /**
     * 加载所有数据库中的闹钟，加入定时
     */
    private void loadAlarms()
    {
        // Both fields are set before the early return below, so startAlarm from onStartCommand
        // still works when nothing is stored or the device is not MIUI.
        timers = new HashMap<String, Timer>();
        seckillDao = new RecordDaoImpl(this);

        List<SecKillAlarmEntity> list = seckillDao.getAll();

        // Stored alarms are rescheduled only on MIUI devices; on other devices the service starts
        // with an empty map.
        if (list == null || list.isEmpty() || !MiuiUtil.isMiui())
        {
            return;
        }

        for (SecKillAlarmEntity a : list)
        {

            startAlarm(a);
        }
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        loadAlarms();

        // 开启一个计划任务定时检查是否存活
        scheduleAliveCheck();
    }

    /**
     * 开启定时服务检测服务存活的计划任务
     */
    private void scheduleAliveCheck()
    {
        Intent i = new Intent();
        i.setAction("com.ixnemex.storeapp.serviceisalive");

        PendingIntent sender = PendingIntent.getBroadcast(this, 8033130, i, 0);

        // Cancelling first clears any earlier schedule for an equal PendingIntent before the new
        // repeating alarm is set.
        AlarmHelper.getInstance(AlarmService.this).getAlarmManager().cancel(sender);

        // 每隔10分钟2秒
        long triggerAtTime = System.currentTimeMillis() + 1000;

        // The first broadcast comes about one second from now; RTC_WAKEUP uses wall-clock time and
        // wakes the device to deliver it.
        AlarmHelper.getInstance(AlarmService.this).getAlarmManager()
                .setRepeating(AlarmManager.RTC_WAKEUP, triggerAtTime, 602 * 1000, sender);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        // Starting itself from onDestroy asks the system to create the service again, which reruns
        // onCreate and reloads the stored alarms.
        startService(new Intent(this, AlarmService.class));
    }

    /**
     * 在计划后台启动闹钟
     */
    private void startAlarm(SecKillAlarmEntity alarm)
    {
        // A second start for the same secId replaces the earlier timer instead of adding a second
        // one.
        if (timers.containsKey("" + alarm.getSecId()))
        {
            timers.remove("" + alarm.getSecId()).cancel();
        }

        // The parsed value is treated as epoch milliseconds, the same scale as
        // System.currentTimeMillis below.
        long beginTime = DateUtil.parseDateTime(alarm.getBeginTime());

        // Example: with a begin time of 10:00:00, a timeSlightly of 300000 and a current time of
        // 09:50:00, the delay is 600000 - 300000 = 300000 ms.
        long delayTime = beginTime - (System.currentTimeMillis() + alarm.getTimeSlightly());

        if (delayTime < 0)
        {
            // Only the database row is removed; no timer is left for this id because any earlier
            // one was cancelled above.
            seckillDao.deleteById(alarm.getSecId());
        }
        else
        {
            // Continuing the example, the task runs after max(0, 300000 - 60000) = 240000 ms; any
            // delay under 60000 is clamped to 0 and fires at once.
            Timer t = new Timer();
            // 早提醒60秒
            t.schedule(new SeckillAlarmTask(this, alarm), Math.max(0L, delayTime - (60 * 1000)));

            // Keyed by the secId string so that a later start or stop for the same id finds this
            // timer.
            timers.put("" + alarm.getSecId(), t);
            LogUtil2.logDebug("AlarmService", "启动商品【" + alarm.getProductName() + "】的秒杀闹钟");
        }
    }

    /**
     * 关闭后台的这个闹钟
     */
    private void stopAlarm(SecKillAlarmEntity alarm)
    {
        // An unknown secId does nothing, and the stored row is never touched here; only the
        // in-memory timer stops.
        Timer t = timers.get("" + alarm.getSecId());
        if (t != null)
        {
            t.cancel();
            timers.remove("" + alarm.getSecId());
            LogUtil2.logDebug("AlarmService", "停止商品【" + alarm.getProductName() + "】的秒杀闹钟");
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        int _flags = 1;

        // An intent without an action, such as a restart with a null intent, only goes on to the
        // superclass.
        if (intent == null || intent.getAction() == null)
        {
            return super.onStartCommand(intent, _flags, startId);
        }

        // Both actions read the same extra holding the entity as JSON; at most one of the two
        // branches matches.
        if (intent.getAction().equals("com.ixnemex.storeapp.service.startalarm"))
        {
            String beanjson = intent.getStringExtra("EXTRA_SECKILLALARMENTITY_JSON");

            SecKillAlarmEntity alarm = JsonUtil.fromJson(beanjson, SecKillAlarmEntity.class);

            startAlarm(alarm);
        }

        if (intent.getAction().equals("com.ixnemex.storeapp.service.stopalarm"))
        {
            String beanjson = intent.getStringExtra("EXTRA_SECKILLALARMENTITY_JSON");

            SecKillAlarmEntity alarm = JsonUtil.fromJson(beanjson, SecKillAlarmEntity.class);

            stopAlarm(alarm);
        }

        return super.onStartCommand(intent, _flags, startId);
    }
}
