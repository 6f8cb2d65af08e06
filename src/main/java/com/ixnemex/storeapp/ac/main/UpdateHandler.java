/*
 * Runs the same check for every message, whatever its content: if StoreAppNew.apk exists in the
 * download directory and LoadingDialogHelper reports ready, MainActivity.checkUpdate is called.
 */
package com.ixnemex.storeapp.ac.main;

import android.os.Handler;
import android.os.Message;

import com.ixnemex.storeapp.utils.FileUtil;
import com.ixnemex.storeapp.utils.storage.LoadingDialogHelper;

import java.io.File;

/**
 * 检查已下载的新版本安装包
 */
class UpdateHandler extends Handler
{
    UpdateHandler(MainActivity a)
    {
        activity = a;
    }

    /**
     * Overriding dispatchMessage bypasses handleMessage and any message callback, so only this
     * check runs.
     */
    @Override
    public void dispatchMessage(Message msg)
    {
        File f = new File(FileUtil.getDownloadDir(), "StoreAppNew.apk");
        if (FileUtil.fileExists(f))
        {
            LoadingDialogHelper helper = new LoadingDialogHelper(activity);
            if (helper.isReady())
            {
                activity.checkUpdate();
            }
        }
    }

    final MainActivity activity;
}
