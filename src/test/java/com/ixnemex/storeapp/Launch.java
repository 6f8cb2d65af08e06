/*
 * Runs the app's start-up once under Robolectric against a local StoreServer and records every
 * screen it reaches. run builds the splash and launches whatever it starts next. When that is the
 * first-run guide, run pages to its end and clicks begin; on the main screen it switches through
 * tabs 1 to 4 and shows any activity a tab starts. settle pumps the main looper between steps so
 * server replies reach the views. print writes an indented view dump to standard output and one
 * numbered PNG per screen.
 */
package com.ixnemex.storeapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.ixnemex.storeapp.ac.main.MainActivity;
import com.ixnemex.storeapp.activity.FirstGuideActivity;
import com.ixnemex.storeapp.activity.GuideActivity;
import com.ixnemex.storeserver.StoreServer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the program: the store server's replacement on loopback, then the launcher activity under
 * Robolectric, following the app's own start chain (splash, first-run guide, main screen). Each
 * screen's views and texts are printed and its picture written to target/screenshots/.
 *
 *   mvn -q test -Dtest=Launch
 *
 * Not matched by Surefire's default includes, so a plain `mvn test` does not run it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = RealTabHost.class, instrumentedPackages = RealTabHost.OWN_SANDBOX)
public class Launch {

    /**
     * Count of pictures written by this test instance; print pre-increments it, so the first file
     * is launch-1-... and the names sort in the order the screens were visited.
     */
    private int screens;

    @Test
    public void run() throws Exception {
        StoreServer server = AppTestSupport.startServer();
        try {
            Activity splash = Robolectric.buildActivity(GuideActivity.class).setup().get();
            print(splash);
            // The splash picks the next screen itself; the intent it starts within 15000 ms is
            // turned into a running activity, which may be the first-run guide or the main screen.
            Activity next = AppTestSupport.launch(AppTestSupport.awaitStarted(15000));
            settle();
            if (next instanceof FirstGuideActivity) {
                print(next);
                ViewPager pager = (ViewPager) next.findViewById(R.id.viewpager_guide);
                // Jumps straight to the last page, where the begin button is; with an adapter of 3
                // pages this selects item 2.
                pager.setCurrentItem(pager.getAdapter().getCount() - 1);
                settle();
                print(next);
                System.out.println(">>> click the last guide page's button");
                // Neighbouring pages are attached as pager children too, and not in page order, so
                // every child is searched and only the visible begin button is clicked.
                for (int i = 0; i < pager.getChildCount(); i++) {
                    View button = pager.getChildAt(i).findViewById(R.id.guide_btn_begin_layout);
                    if (button.getVisibility() == View.VISIBLE) {
                        button.performClick();
                    }
                }
                next = AppTestSupport.launch(AppTestSupport.awaitStarted(5000));
                settle();
            }
            print(next);
            if (next instanceof MainActivity) {
                TabHost tabs = (TabHost) next.findViewById(android.R.id.tabhost);
                // Tab 0 already shows after launch, so tabs 1 to 4 are visited. A tab may start
                // another activity instead of just switching; getNextStartedActivity consumes that
                // intent, so each pass sees only what its own tab started, and the main screen is
                // printed when nothing was started.
                for (int tab = 1; tab < 5; tab++) {
                    tabs.setCurrentTab(tab);
                    System.out.println(">>> tab " + tab + ", now showing: " + tabs.getCurrentTabTag());
                    settle();
                    Intent started = shadowOf(next.getApplication()).getNextStartedActivity();
                    print(started == null ? next : AppTestSupport.launch(started));
                }
            }
        } finally {
            server.stop();
        }
    }

    /** Lets the screen's requests to the server finish and their replies show. */
    private static void settle() throws Exception {
        // Runs for a fixed 1500 ms rather than until idle: each pass runs what is queued on the
        // main looper, and the 50 ms sleep lets replies arrive and be posted for the next pass.
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    void print(Activity activity) throws Exception {
        View decor = activity.getWindow().getDecorView();
        System.out.println("=== " + activity.getClass().getSimpleName());
        dump(decor, 0);
        // Bitmap.createBitmap rejects a zero width or height, so a decor view that was never laid
        // out (0x0) still gives a 1x1 picture instead of an exception.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
                Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/screenshots/launch-" + (++screens) + "-"
                + activity.getClass().getSimpleName() + ".png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("(picture: " + png.getPath() + ")");
    }

    /**
     * One line per visible view: two spaces per depth, class name, resource entry name if the view
     * has an id, size and, for text views, the text. A view that is not VISIBLE is skipped
     * together with its whole subtree.
     */
    private static void dump(View v, int depth) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < depth; i++) {
            sb.append("  ");
        }
        sb.append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                sb.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException e) {
                // Ids with no resource entry, such as ones assigned in code, make the lookup
                // throw; the raw id is printed in hex instead.
                sb.append(" #0x").append(Integer.toHexString(v.getId()));
            }
        }
        sb.append(" [").append(v.getWidth()).append('x').append(v.getHeight()).append(']');
        if (v instanceof TextView) {
            sb.append(" \"").append(((TextView) v).getText()).append('"');
        }
        System.out.println(sb);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), depth + 1);
            }
        }
    }
}
