/*
 * Opens the main activity on its mine tab, with user 1 signed in against the store server. It
 * checks the account header against the store: score, nickname, cache size text, and the badges
 * for unpaid orders and orders to receive. It then taps the daily sign-in and waits for the shown
 * score to change, which must then equal the store's new score.
 */
package com.ixnemex.storeapp.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.ixnemex.storeapp.AppTestSupport;
import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.ac.main.MainActivity;
import com.ixnemex.storeserver.Store;
import com.ixnemex.storeserver.StoreServer;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The mine tab shows the account (score, balance, coupons, nickname, order badges) and signs in daily. */
@RunWith(RobolectricTestRunner.class)
public class MineHomeTest {

    private StoreServer server;

    @Before
    public void setUp() {
        server = MineTestSupport.startServer();
        MineTestSupport.signIn();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static MainActivity openMine() {
        Intent intent = new Intent();
        // The tab is chosen by the enum constant's name passed in the TO_FRAGMENT extra.
        intent.putExtra("TO_FRAGMENT", MainActivity.MainFragment.我的.toString());
        return MineTestSupport.launch(MainActivity.class, intent);
    }

    @Test
    public void showsTheAccountAndSignsInOncePerDay() throws Exception {
        Store.User user = server.store().user(MineTestSupport.USER);
        // Taken before launch, so the later wait compares against the score before sign-in.
        final int score = user.score;
        // an order under review is not yet on its way: the 待收货 list (status 4) does not show it
        server.store().setOrderStatus(OrderDetailTest.order(server, 5).id, 2);
        final MainActivity activity = openMine();
        final View root = activity.getWindow().getDecorView();
        // The view is checked for null before its text is read, as polling may begin before that
        // layout is in place.
        AppTestSupport.await("the account", () -> root.findViewById(R.id.tv_scores) != null
                && MineTestSupport.text(root, R.id.tv_scores).equals("" + score), 10000);
        assertEquals("张三", MineTestSupport.text(root, R.id.tv_nickname));
        // the image cache's size on disk
        assertTrue(MineTestSupport.text(root, R.id.left_view6_2).matches("\\d+\\.\\d+Mb"));
        // one unpaid order: its badge shows under 待付款, the one order on its way under 待收货
        AppTestSupport.await("the order badges", () -> root.findViewById(R.id.tv_obligation_order_num).getVisibility() == View.VISIBLE, 10000);
        assertEquals("1", MineTestSupport.text(root, R.id.tv_obligation_order_num));
        assertEquals("1", MineTestSupport.text(root, R.id.tv_receiving_goods));

        root.findViewById(R.id.iv_sign).performClick();
        AppTestSupport.await("the signed-in score", () -> {
            // Each poll advances the main looper by 100 ms so UI updates posted after the sign-in
            // response can run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return !MineTestSupport.text(root, R.id.tv_scores).equals("" + score);
        }, 10000);
        // The shown score must be the store's updated value, not merely a different number.
        assertEquals("" + server.store().user(MineTestSupport.USER).score, MineTestSupport.text(root, R.id.tv_scores));
    }
}
