/*
 * Checks the start chain from GuideActivity, the splash screen. On a first run the splash starts
 * FirstGuideActivity, whose last page has a start button leading to MainActivity. Once the guide
 * has been finished, a later splash goes straight to MainActivity, and with the server stopped the
 * splash shows a failure toast. Each test gets its own server, reads the intents the app starts
 * through AppTestSupport.awaitStarted and opens them with AppTestSupport.launch.
 */
package com.ixnemex.storeapp.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ixnemex.storeapp.AppTestSupport;
import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.ac.main.MainActivity;
import com.ixnemex.storeapp.activity.FirstGuideActivity;
import com.ixnemex.storeapp.activity.GuideActivity;
import com.ixnemex.storeserver.StoreServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The start chain: splash, first-run guide, main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartChainTest {

    private StoreServer server;

    @Before
    public void startServer() {
        server = AppTestSupport.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void freshInstallShowsTheGuideWhoseLastPageOpensMain() throws Exception {
        // Only setup is needed here; the splash then starts the next screen by itself, and
        // awaitStarted waits for that start.
        Robolectric.buildActivity(GuideActivity.class).setup();
        Intent next = AppTestSupport.awaitStarted(10000);
        assertEquals(FirstGuideActivity.class.getName(), next.getComponent().getClassName());

        Activity guide = AppTestSupport.launch(next);
        ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager_guide);
        // The guide has four pages.
        assertEquals(4, pager.getAdapter().getCount());
        startButton(pager).performClick();

        Intent main = AppTestSupport.awaitStarted(1000);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertNotNull(AppTestSupport.launch(main));
    }

    @Test
    public void aSecondStartGoesFromTheSplashStraightToMain() throws Exception {
        // Runs the first start through to the end of the guide, so the second start below finds
        // the guide already done.
        Robolectric.buildActivity(GuideActivity.class).setup();
        Activity guide = AppTestSupport.launch(AppTestSupport.awaitStarted(10000));
        startButton((ViewPager) guide.findViewById(R.id.viewpager_guide)).performClick();
        AppTestSupport.awaitStarted(1000);

        Robolectric.buildActivity(GuideActivity.class).setup();
        Intent next = AppTestSupport.awaitStarted(10000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Turns to the guide's last page and returns the start button shown there. */
    static View startButton(ViewPager pager) throws Exception {
        // With four pages, the last index is 3.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        AppTestSupport.await("the last page", () -> true, 0);
        View shown = null;
        // Looks through the pages the pager currently holds as children and keeps the one visible
        // button; a second visible button fails the test.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View button = pager.getChildAt(i).findViewById(R.id.guide_btn_begin_layout);
            if (button.getVisibility() == View.VISIBLE) {
                assertNull("only the last page shows the button", shown);
                shown = button;
            }
        }
        assertNotNull(shown);
        return shown;
    }

    @Test
    public void theSplashSaysSoWhenTheServerCannotBeReached() throws Exception {
        // The server is stopped before the splash starts, so the splash's first request cannot
        // reach it.
        server.stop();
        Robolectric.buildActivity(GuideActivity.class).setup();
        AppTestSupport.await("the failure toast", () -> ShadowToast.getTextOfLatestToast() != null, 10000);
        assertTrue(ShadowToast.getTextOfLatestToast().toString().contains("请检查网络"));
    }
}
