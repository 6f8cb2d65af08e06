/*
 * Drives the update flow from start to finish under Robolectric. DownLoadService is started with
 * the download action, and the test waits for the package file to appear in the download
 * directory. It then passes the service the end-of-download intent the service started for itself,
 * so the update is marked ready. Next the main screen opens and the main looper is advanced past
 * its delay; the offer dialog's positive button must then start an installer view of that same
 * file. A second test registers a volume with no free space and expects a toast instead of a file.
 */
package com.ixnemex.storeapp.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.ixnemex.storeapp.AppTestSupport;
import com.ixnemex.storeapp.service.DownLoadService;
import com.ixnemex.storeapp.utils.FileUtil;
import com.ixnemex.storeapp.utils.storage.LoadingDialogHelper;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowStatFs;

/** Checking for a new version, downloading it from the server and offering to install it. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest extends HomeTestBase {

    /**
     * Action that both tests start the service with, so the service takes its download path.
     */
    private static final String DOWNLOAD = "com.ixnemex.storeapp.service.download";

    @Test
    public void aNewerVersionIsDownloadedAndOfferedForInstall() throws Exception {
        // Registers the external storage volume with 100000 blocks in total, free and available,
        // so the service's free-space check passes.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        final File apk = new File(FileUtil.getDownloadDir(), "StoreAppNew.apk");
        // Start id 1 here, and id 2 for the end intent later, so the two reach onStartCommand as
        // separate starts.
        ServiceController<DownLoadService> service =
                Robolectric.buildService(DownLoadService.class, new Intent(DOWNLOAD)).create().startCommand(0, 1);
        // The download runs off the test thread, so the file is polled for up to 20 seconds
        // instead of checked once.
        AppTestSupport.await("the downloaded package", () -> apk.exists(), 20000);
        assertTrue(apk.length() > 0);

        // the task tells the service it has ended; the service marks the update as ready
        final Intent[] end = new Intent[1];
        // Each poll drains one intent from the application's started-service queue and keeps the
        // first one with the end action; intents with other actions are read and dropped.
        AppTestSupport.await("the end of the download", () -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (next != null && "com.ixnemex.storeapp.service.downlaodend".equals(next.getAction())) {
                end[0] = next;
            }
            return end[0] != null;
        }, 10000);
        // The captured intent is handed to the built service by the test, since the service's own
        // start request only went into the shadow's queue.
        service.withIntent(end[0]).startCommand(0, 2);
        assertTrue(new LoadingDialogHelper(RuntimeEnvironment.getApplication()).isReady());

        // five seconds after the main screen resumes it offers the install
        openMain();
        // Six seconds of fake time clears the five-second delay with a second to spare.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("检查到新版本", shadowOf(offer).getMessage().toString());
        forgetStarted();
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The install intent must carry the downloaded file's absolute path as its data, with the
        // package-archive MIME type.
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(apk.getAbsolutePath(), install.getData().getPath());
    }

    @Test
    public void noDownloadWithoutRoomOnTheStorage() throws Exception {
        // 100 blocks with none free or available, so the storage check fails before anything is
        // written.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100, 0, 0);
        Robolectric.buildService(DownLoadService.class, new Intent(DOWNLOAD)).create().startCommand(0, 1);
        AppTestSupport.await("the storage warning", () -> "您的机身内存不足！".equals(
                org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), 10000);
        // Same file name the first test waits for; here it must never appear.
        assertEquals(false, new File(FileUtil.getDownloadDir(), "StoreAppNew.apk").exists());
    }
}
