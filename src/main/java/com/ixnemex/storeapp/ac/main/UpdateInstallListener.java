/*
 * On the dialog's button, opens the system package installer on StoreAppNew.apk in the download
 * directory, then closes the dialog.
 */
package com.ixnemex.storeapp.ac.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.ixnemex.storeapp.utils.FileUtil;

import java.io.File;

/**
 * Installs the downloaded update package.
 */
class UpdateInstallListener implements DialogInterface.OnClickListener
{
    UpdateInstallListener(MainActivity a)
    {
        activity = a;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the intent start outside an existing task; the file must already be fully
        // downloaded, since nothing here checks that it exists.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(new File(FileUtil.getDownloadDir(), "StoreAppNew.apk")),
                "application/vnd.android.package-archive");
        activity.startActivity(intent);
        dialog.dismiss();
    }

    final MainActivity activity;
}
