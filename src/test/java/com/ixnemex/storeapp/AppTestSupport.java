/*
 * A test calls startServer first, which resets the static state left by earlier tests and points
 * the app at a fresh server. signIn then gives it a user and a district, launch opens a screen,
 * and await or awaitStarted wait for results. await advances the main looper between checks and
 * runs each check under the lock the server holds while it answers. The row helpers turn an index
 * among the app's own list rows into list positions and views, with header rows taken into
 * account.
 */
package com.ixnemex.storeapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;
import com.ixnemex.storeapp.ac.login.tencent.TencentHelper;
import com.ixnemex.storeapp.common.shoppingcar.ShoppingCarNew;
import com.ixnemex.storeapp.db.entity.AddressCompanyEntity;
import com.ixnemex.storeapp.db.entity.UserBean;
import com.ixnemex.storeapp.utils.Md5Util;
import com.ixnemex.storeapp.db.AppDatabase;
import com.ixnemex.storeapp.utils.soap.SoapLauncher;
import com.ixnemex.storeserver.StoreServer;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

/**
 * Shared steps of the app's tests: the store server's replacement on loopback, the setting that
 * points the app at it, and waiting for the app's background requests.
 */
public final class AppTestSupport {

    /** The running server's state, which the server changes under its own lock. */
    private static Object serverState = new Object();

    /**
     * Only static helpers; never instantiated.
     */
    private AppTestSupport() {
    }

    /**
     * Starts a fresh server and points the app at it: the version and fallback services (settings)
     * and the service addresses the splash's path lookup sets. The app's crash handler, which ends
     * the process, is replaced by one that prints the crash, so a test fails instead. Robolectric
     * makes a new application for each test but keeps static fields, so the singletons holding the
     * previous application's database or session are dropped, as a new process starts without them.
     */
    public static StoreServer startServer() {
        // The default handler is process-wide, so it stays in place for the rest of the test run.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
        // each test's AsyncTasks run, one at a time as on a device, on a thread of their own, so a
        // request a finished test left waiting cannot hold up the next test's requests
        ShadowPausedAsyncTask.overrideExecutor(Executors.newSingleThreadExecutor(runnable -> {
            // The name starts with "AsyncTask", so printBackgroundThreads lists this thread when a
            // wait times out.
            Thread thread = new Thread(runnable, "AsyncTask for a test");
            // Daemon threads don't keep the test JVM alive if a request never returns.
            thread.setDaemon(true);
            return thread;
        }));
        // Each class must have a static field named exactly "instance"; if it doesn't, the
        // reflection fails and startServer throws IllegalStateException.
        dropSingleton(ShoppingCarNew.class);
        dropSingleton(AppDatabase.class);
        dropSingleton(TencentHelper.class);
        // a payment answer an earlier test set and did not use answers no later payment
        PayTask.setTestResult(null);
        // The same reset is done for the UnionPay and WeChat test answers.
        UPPayAssistEx.setTestResult(null);
        WXAPIFactory.setTestResult(null);
        StoreServer server = StoreServer.start();
        // await locks this object, so it has to be the new server's store before any check runs;
        // before the first start it is a plain object.
        serverState = server.store();
        System.setProperty("storeapp.versionService", server.versionServiceUrl());
        // The plain and SSL fallback settings both point at the same app service URL.
        System.setProperty("storeapp.fallbackService", server.appServiceUrl());
        System.setProperty("storeapp.fallbackServiceSSL", server.appServiceUrl());
        SoapLauncher.httpServiceUrl = server.appServiceUrl();
        // Set directly on SoapLauncher, so requests reach the server even when the splash screen
        // is not run.
        SoapLauncher.httpsServiceUrl = server.appServiceUrl();
        return server;
    }

    private static void dropSingleton(Class<?> type) {
        try {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the main looper until the condition holds (background requests finish on their own
     * threads). The condition runs under the server's lock, so it may read the server's state
     * while the server answers the app.
     */
    public static void await(String what, Callable<Boolean> condition, long timeoutMillis) throws Exception {
        // The deadline is fixed once at the start; time spent inside idle and the condition counts
        // against it.
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            // Running the main looper first delivers results that background threads have posted
            // to the UI thread before the condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            boolean holds;
            synchronized (serverState) {
                // A null result counts as false, and an exception thrown by the condition ends the
                // wait and is passed to the caller.
                holds = Boolean.TRUE.equals(condition.call());
            }
            if (holds) {
                return;
            }
            // The timeout is checked only after the condition, so there is always at least one
            // check, even with a timeout of 0.
            if (System.currentTimeMillis() > end) {
                printBackgroundThreads();
                throw new AssertionError("timed out waiting for " + what);
            }
            // Pausing 20 ms lets background threads make progress; a 5000 ms timeout allows at
            // most about 250 rounds.
            Thread.sleep(20);
        }
    }

    /** The state a sign-in leaves: the seeded user 1 (password 123456) held by the app, and its district. */
    public static UserBean signIn() {
        // The user is built locally, with no request to the server, and only the fields the app
        // reads are filled in.
        UserBean user = new UserBean();
        user.setId(1);
        user.setType(0);
        user.setLoginId("13800138000");
        user.setMobile("13800138000");
        user.setNickName("张三");
        // The hash is stored in upper case, the form PasswordEncryptor describes for an md5
        // password.
        user.setMd5PwdStr(Md5Util.md5String("123456").toUpperCase());
        App.getInstance().setUser(user);
        setDistrict(1003);
        return user;
    }

    /** Chooses a delivery district, as the area picker leaves it. */
    public static void setDistrict(int districtId) {
        AddressCompanyEntity district = new AddressCompanyEntity();
        district.setDistrictId(districtId);
        // The name is the same whatever id is passed.
        district.setName("朝阳区");
        App.getInstance().setCompanyAddress(district);
    }

    /** Prints where the app's background threads stand, to tell what a timed-out wait waited on. */
    private static void printBackgroundThreads() {
        for (java.util.Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
            // Only test AsyncTask threads and server threads are printed, which are the two sides
            // a request waits on.
            if (e.getKey().getName().startsWith("AsyncTask") || e.getKey().getName().startsWith("store-server")) {
                System.err.println("thread " + e.getKey().getName() + " " + e.getKey().getState());
                for (StackTraceElement frame : e.getValue()) {
                    System.err.println("    at " + frame);
                }
            }
        }
    }

    /** Waits for the next activity the app starts, and returns its intent. */
    public static Intent awaitStarted(long timeoutMillis) throws Exception {
        // A one-element array carries the intent out of the anonymous callable, since captured
        // locals can't be assigned.
        final Intent[] next = new Intent[1];
        await("an activity to start", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Each call takes the next started intent off the shadow's queue, so two calls to
                // awaitStarted return two different starts.
                next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                return next[0] != null;
            }
        }, timeoutMillis);
        return next[0];
    }

    /** Creates, starts and resumes the activity an intent names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) throws Exception {
        // The intent must name an explicit component; its class is loaded by name and cast to the
        // caller's type.
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup() runs create, start, post-create, resume and makes the activity visible, in that
        // order.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * The app's own adapter of a list: a ListView with header or footer rows (the pull-to-refresh
     * list has a header row) wraps it, so its rows start at list position getHeaderViewsCount().
     * Null while the list has no adapter.
     */
    public static ListAdapter rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        // Lists with headers or footers wrap the app's adapter in a HeaderViewListAdapter;
        // unwrapping gives indexes without the extra rows.
        if (adapter instanceof HeaderViewListAdapter) {
            return ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        return adapter;
    }

    /** The number of the app's rows in a list, headers and footers not counted; -1 while it has no adapter. */
    public static int rowCount(ListView list) {
        ListAdapter adapter = rows(list);
        // -1 tells a list with no adapter apart from one that has an empty adapter.
        return adapter == null ? -1 : adapter.getCount();
    }

    /** The list position of the app's row at index: the list's header rows come first. */
    public static int position(ListView list, int index) {
        // With one header row, index 0 is list position 1.
        return list.getHeaderViewsCount() + index;
    }

    /** The laid-out view of the app's row at index, or null when that row is not on screen. */
    public static View rowView(ListView list, int index) {
        // Child views cover only the visible rows; with one header, index 3 and first visible
        // position 2, the child is number 2. An index that is off screen is out of range, so
        // getChildAt gives null.
        return list.getChildAt(position(list, index) - list.getFirstVisiblePosition());
    }

    /** Taps the app's row at index the way the list reports it: its view, list position and id. */
    public static boolean clickRow(ListView list, int index) {
        int position = position(list, index);
        // The id comes from the list's own adapter at the list position, as the platform would
        // report it; the result is true when a click listener handled the tap.
        return list.performItemClick(rowView(list, index), position, list.getAdapter().getItemId(position));
    }
}
