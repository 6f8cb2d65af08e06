/*
 * Background loop that, at long intervals, marks the update dialog to be shown whenever a
 * downloaded StoreAppNew.apk is waiting in the download directory.
 */
package com.ixnemex.storeapp.service;

import com.ixnemex.storeapp.utils.FileUtil;
import com.ixnemex.storeapp.utils.LogUtil2;
import com.ixnemex.storeapp.utils.storage.LoadingDialogHelper;

import java.io.File;

class InstallPromptThread extends Thread
{
    final DownLoadService service;

    InstallPromptThread(DownLoadService service)
    {
        this.service = service;
    }

    @Override
    public void run()
    {
        try
        {
            // Runs until interrupted; each cycle logs, sleeps, then checks for the file.
            while (true)
            {
                LogUtil2.logWarn("InstallApPromptThread", "yes");
                // 3*60*60*1000 = 10800000 ms still fits in an int; multiplied by 13L it becomes
                // 140400000 ms, which is 39 hours before each check.
                sleep(3 * 60 * 60 * 1000 * 13L);


                if (FileUtil.fileExists(new File(FileUtil.getDownloadDir(), "StoreAppNew.apk")))
                {
                	// Only records the flag through LoadingDialogHelper; nothing here shows a
                	// dialog.
                	new LoadingDialogHelper(service).setUpdateDialogShown(true);
                	
                }
            }
        }
        catch (InterruptedException e)
        {
            // An interrupt ends the loop and the thread.
            e.printStackTrace();
        }
    }
}
