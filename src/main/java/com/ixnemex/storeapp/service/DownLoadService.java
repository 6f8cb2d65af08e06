/*
 * Checks for app updates, downloads the new APK and opens its installer. onCreate schedules a
 * repeating update-check broadcast and starts InstallPromptThread. A "download" intent makes a
 * SOAP call whose UpdateCheckCallback may call startDownload. "downlaodend" clears the busy flag
 * and marks the update dialog to be shown, and "installapk" compares the file's MD5 with the
 * UpdateBean before launching the installer. The downloading flag is the only state these paths
 * share.
 */
package com.ixnemex.storeapp.service;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.widget.Toast;

import com.ixnemex.storeapp.bean.update.UpdateBean;
import com.ixnemex.storeapp.common.download.DownloadTask;
import com.ixnemex.storeapp.utils.JsonUtil;
import com.ixnemex.storeapp.utils.LogUtil2;
import com.ixnemex.storeapp.utils.Md5Util;
import com.ixnemex.storeapp.utils.notify.NotificationHelper;
import com.ixnemex.storeapp.utils.soap.SoapLauncher;
import com.ixnemex.storeapp.utils.soap.SoapRequestTask;
import com.ixnemex.storeapp.utils.storage.LoadingDialogHelper;

import java.io.File;
import java.util.HashMap;

public class DownLoadService extends Service
{
    /**
     * Taken from NotificationHelper in onCreate.
     */
    private NotificationManager notificationManager;

    /**
     * True from startDownload until a "downlaodend" intent arrives; while it is set, further
     * download requests only show a toast.
     */
    private boolean             downloading = false;

    private void startInstallPromptThread()
    {
        // A new thread starts on every onCreate; it keeps this service as the Context for
        // LoadingDialogHelper.
        InstallPromptThread iat = new InstallPromptThread(DownLoadService.this);
        iat.start();
    }

    /**
     * Package-private and final so UpdateCheckCallback can call it; the bean is passed to
     * DownloadTask as a one-element array.
     */
    final void startDownload(UpdateBean bean)
    {
        if (downloading)
        {
            Toast.makeText(this, "更新下载中，请稍后再试", Toast.LENGTH_SHORT).show();
            return;
        }

        // The flag is set before the task starts, so a second request arriving while it runs is
        // turned away.
        downloading = true;

        new DownloadTask(this, null).execute(new UpdateBean[] { bean });
    }

    private void installApk(UpdateBean updateBean, String filePath)
    {
        LogUtil2.logDebug("DownLoadService", "请求安装apk文件" + filePath);

        File f = new File(filePath);
        if (f.exists())
        {
            // 校验文件
            String md5 = Md5Util.md5File(f);

            String md5Old = updateBean.getMD5();

            // Only the expected value is trimmed; the computed hash must otherwise match it
            // exactly, including letter case.
            if (md5Old.trim().equals(md5))
            {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // NEW_TASK is needed because the activity is started from a Service context, not
                // from an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The APK MIME type routes the intent to the system package installer.
                intent.setDataAndType(Uri.fromFile(new File(filePath)),
                        "application/vnd.android.package-archive");
                startActivity(intent);
            }
            else
            {
                // Logs both hashes and their lengths so a mismatch caused by stray characters can
                // be seen.
                LogUtil2.logWarn("DownLoadService", md5Old + "__" + md5 + "___长度:"
                        + md5Old.length() + "___" + md5.length());
                Toast.makeText(this, "文件校验失败，请重新下载", Toast.LENGTH_SHORT).show();
            }
        }
        else
        {
            Toast.makeText(this, "下载的文件不存在，更新失败", Toast.LENGTH_SHORT).show();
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
        LogUtil2.logDebug("DownLoadService", "服务创建");
        notificationManager = NotificationHelper.getInstance(this)
                .getNotificationManager();

        super.onCreate();

        // 每12小时提醒检查一次
        AlarmManager alarmMgr = (AlarmManager) getSystemService(ALARM_SERVICE);
        Intent intent = new Intent();
        intent.setAction("com.ixnemex.storeapp.broadcast.AlarmCheckApkUpDateReceiver");

        // ELAPSED_REALTIME_WAKEUP counts from boot, so a first trigger at 60000 ms is usually
        // already past and fires right away; it then repeats every 43200000 ms.
        alarmMgr.setRepeating(
                AlarmManager.ELAPSED_REALTIME_WAKEUP,
                60 * 1000L, 12 * 60 * 60 * 1000L,
                PendingIntent.getBroadcast(this, 0, intent, 0));

        this.startInstallPromptThread();
    }

    @Override
    public void onDestroy()
    {
        LogUtil2.logDebug("DownLoadService", "服务销毁");
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        LogUtil2.logDebug("DownLoadService", "服务接收到启动命令");
        if (intent == null || intent.getAction() == null)
        {
            return super.onStartCommand(intent, flags, startId);
        }

        // Sends an empty parameter map; UpdateCheckCallback decides from the reply whether to
        // download.
        if ("com.ixnemex.storeapp.service.download".equals(intent.getAction()))
        {
            HashMap<String, Object> params = new HashMap<String, Object>();

            SoapLauncher.launch("AppVersionGetNew",
                    new SoapRequestTask(new UpdateCheckCallback(this)), params);
        }

        if ("com.ixnemex.storeapp.service.downlaodend".equals(intent.getAction()))
        {
            LogUtil2.logDebug("DownLoadService", "已经下载完成");

            new LoadingDialogHelper(this).setUpdateDialogShown(true);

            // Clearing the flag here is what lets the next startDownload go ahead.
            downloading = false;
        }

        if ("com.ixnemex.storeapp.service.installapk".equals(intent.getAction()))
        {
            LogUtil2.logDebug("DownLoadService", "请求安装apk文件");

            // Expects extras holding both the UpdateBean JSON under UPDATE_BEAN_FLAG and the APK
            // path under INSTALL_APK_FILEPATH.
            Bundle bundle = intent.getExtras();

            UpdateBean updateBean = JsonUtil.fromJson(
                    bundle.getString("UPDATE_BEAN_FLAG"), UpdateBean.class);

            installApk(updateBean, bundle.getString("INSTALL_APK_FILEPATH"));
        }

        return super.onStartCommand(intent, flags, startId);
    }
}
