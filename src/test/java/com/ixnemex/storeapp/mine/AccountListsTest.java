/*
 * Exercises the mine section's list screens against a running store server, with user 1 signed in
 * before each test and the server stopped after. Expected sizes are read from the server's own
 * store: the user's lines in the score and balance logs, the user's favourites, or the user's
 * newest message. The tests therefore follow whatever data the store is seeded with. Browsing
 * history is instead seeded in the app's local database through the DAO. Each list is awaited by
 * polling its row count, because the data arrives asynchronously.
 */
package com.ixnemex.storeapp.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixnemex.storeapp.App;
import com.ixnemex.storeapp.AppTestSupport;
import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.ac.productpage.ProductPageActivity;
import com.ixnemex.storeapp.activity.main.mine.BleanceActivity;
import com.ixnemex.storeapp.bean.GoodsBean;
import com.ixnemex.storeapp.activity.main.mine.CouponsActivity;
import com.ixnemex.storeapp.activity.main.mine.MyFavoritesActivity;
import com.ixnemex.storeapp.activity.main.mine.MyMessageActivity;
import com.ixnemex.storeapp.activity.main.mine.ScoresActivity;
import com.ixnemex.storeapp.activity.main.mine.UserHistoryActivity;
import com.ixnemex.storeapp.db.dao.impl.BrowsingHistoryDaoImpl;
import com.ixnemex.storeapp.db.entity.UserBrowsingHistoryEntity;
import com.ixnemex.storeserver.Store;
import com.ixnemex.storeserver.StoreServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Scores and balance, coupons, messages, favourites and browsing history of user 1. */
@RunWith(RobolectricTestRunner.class)
public class AccountListsTest {

    /**
     * Started in setUp and stopped in tearDown, so every test has its own server.
     */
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

    /**
     * Counts data rows only. With no adapter set yet it returns -1, which never equals an awaited
     * size. For a ListView, header and footer views are subtracted: an adapter count of 4 with one
     * header gives 3.
     */
    static int rows(AbsListView list) {
        if (list.getAdapter() == null) {
            return -1;
        }
        int n = list.getAdapter().getCount();
        if (list instanceof ListView) {
            n -= ((ListView) list).getHeaderViewsCount() + ((ListView) list).getFooterViewsCount();
        }
        return n;
    }

    static ListView list(View root, int id) {
        // The pull-to-refresh widget wraps the real ListView, which getRefreshableView returns.
        return ((PullToRefreshListView) root.findViewById(id)).getRefreshableView();
    }

    /**
     * Counts the log entries that belong to user 1, which is the number of lines the matching
     * screen must show.
     */
    int count(java.util.List<Store.Entry> log) {
        int n = 0;
        for (Store.Entry e : log) {
            n += e.user == MineTestSupport.USER ? 1 : 0;
        }
        return n;
    }

    @Test
    public void scoresAndBalanceList() throws Exception {
        Store.User user = server.store().user(MineTestSupport.USER);
        // Read before the screens launch and held in finals so the wait lambdas can capture them.
        final int scores = count(server.store().scoreLog);
        final int balances = count(server.store().balanceLog);

        Intent intent = new Intent();
        // The screen gets the score as an extra, and its header text must contain it.
        intent.putExtra("SCORES", user.score);
        ScoresActivity scoresScreen = MineTestSupport.launch(ScoresActivity.class, intent);
        final ListView scoreList = list(scoresScreen.getWindow().getDecorView(), R.id.scores_list);
        AppTestSupport.await("the score lines", () -> rows(scoreList) == scores, 10000);
        assertTrue(MineTestSupport.text(scoresScreen.getWindow().getDecorView(), R.id.text_score).contains("" + user.score));

        intent = new Intent();
        intent.putExtra("BLEANCE_TAG", user.balance);
        BleanceActivity balanceScreen = MineTestSupport.launch(BleanceActivity.class, intent);
        final ListView balanceList = list(balanceScreen.getWindow().getDecorView(), R.id.bleance_list);
        AppTestSupport.await("the balance lines", () -> rows(balanceList) == balances, 10000);
    }

    @Test
    public void couponsInThreeTabs() throws Exception {
        // two coupons to use, one used, one expired
        final CouponsActivity activity = MineTestSupport.launch(CouponsActivity.class, new Intent());
        final ListView coupons = (ListView) activity.findViewById(R.id.coupon_list);
        // Tab 0 starts selected with two coupons. Tabs 1 and 2 then show one each, and tab 0 shows
        // two again. Each count is asserted right after its click, with no wait.
        AppTestSupport.await("the coupons", () -> rows(coupons) == 2, 10000);
        activity.getTitleBar().findViewById(R.id.tab1).performClick();
        assertEquals(1, rows(coupons));
        activity.getTitleBar().findViewById(R.id.tab2).performClick();
        assertEquals(1, rows(coupons));
        activity.getTitleBar().findViewById(R.id.tab0).performClick();
        assertEquals(2, rows(coupons));
    }

    @Test
    public void aTappedMessageIsReadAndExpands() throws Exception {
        final MyMessageActivity activity = MineTestSupport.launch(MyMessageActivity.class, new Intent());
        final ListView messages = list(activity.getWindow().getDecorView(), R.id.mymsg_refresh_list);
        AppTestSupport.await("the messages", () -> rows(messages) == 3, 10000);
        // Idling the main looper lays out the rows before one is clicked or read.
        shadowOf(Looper.getMainLooper()).idle();
        // newest first: the unread price alert
        final Store.Message first = newest();
        // The flag belongs to the store's own message object, so the wait below ends only when the
        // server has marked it read.
        assertTrue(!first.read);
        // the app's list adapters count item positions from 1, after the pull-to-refresh header:
        // the first row is position 1
        AppTestSupport.clickRow(messages, 0);
        AppTestSupport.await("the message read", () -> first.read, 10000);
        shadowOf(Looper.getMainLooper()).idle();
        View row = AppTestSupport.rowView(messages, 0);
        // the whole text shows, and the indicator offers to fold it again
        assertEquals(Integer.MAX_VALUE, ((android.widget.TextView) row.findViewById(R.id.text_message_content_detail)).getMaxLines());
        assertEquals("收起", MineTestSupport.text(row, R.id.text_expand_indicator));
    }

    /**
     * Returns user 1's message with the greatest time, or null if there is none; on equal times
     * the earlier one in store order stays, since only a strictly later time replaces it.
     */
    Store.Message newest() {
        Store.Message newest = null;
        for (Store.Message m : server.store().messages) {
            if (m.user == MineTestSupport.USER && (newest == null || m.time > newest.time)) {
                newest = m;
            }
        }
        return newest;
    }

    /**
     * User 1's favourites in the store; the delete test compares this before and after.
     */
    int favorites() {
        int n = 0;
        for (Store.Favorite f : server.store().favorites) {
            n += f.user == MineTestSupport.USER ? 1 : 0;
        }
        return n;
    }

    @Test
    public void favouritesOpenAndDelete() throws Exception {
        final int before = favorites();
        final MyFavoritesActivity activity = MineTestSupport.launch(MyFavoritesActivity.class, new Intent());
        final ListView list = (ListView) activity.findViewById(R.id.favorite_refresh_list);
        AppTestSupport.await("the favourites", () -> rows(list) == before, 10000);
        shadowOf(Looper.getMainLooper()).idle();

        // Clicks the first row; the started intent must be the product page with a positive
        // product id.
        list.performItemClick(list.getChildAt(0), 0, list.getAdapter().getItemId(0));
        Intent product = MineTestSupport.nextStarted(activity);
        assertEquals(ProductPageActivity.class.getName(), product.getComponent().getClassName());
        assertTrue(product.getLongExtra("PRODUCT_ID", 0) > 0);

        // The delete control sits inside the row, and both the store's count and the list's row
        // count must drop by one.
        list.getChildAt(0).findViewById(R.id.txt_favorite_move).performClick();
        AppTestSupport.await("the deleted favourite", () -> favorites() == before - 1 && rows(list) == before - 1, 10000);
    }

    /** Makes the browsing history hold these products, the last one browsed most recently. */
    private static BrowsingHistoryDaoImpl browsed(long... seen) {
        BrowsingHistoryDaoImpl dao = new BrowsingHistoryDaoImpl(App.getInstance());
        // Clearing first makes the history hold exactly the given products, whatever was stored
        // before.
        dao.clear();
        for (int i = 0; i < seen.length; i++) {
            UserBrowsingHistoryEntity e = new UserBrowsingHistoryEntity();
            e.setProductId(seen[i]);
            // Dates are 1000, 2000, 3000 ms and so on; for (1011, 2011, 4021), 4021 gets 3000 and
            // is the newest.
            e.setBrowsing_date(1000L * (i + 1));
            dao.save(e);
        }
        return dao;
    }

    @Test
    public void browsingHistoryInItsOrderAndCleared() throws Exception {
        BrowsingHistoryDaoImpl dao = browsed(1011, 2011, 4021);
        final UserHistoryActivity activity = MineTestSupport.launch(UserHistoryActivity.class, new Intent());
        final AbsListView grid = ((PullToRefreshGridView) activity.findViewById(R.id.products)).getRefreshableView();
        AppTestSupport.await("the history", () -> rows(grid) == 3, 10000);
        // newest first
        assertEquals(4021L, ((GoodsBean) grid.getAdapter().getItem(0)).getId());
        assertEquals(2011L, ((GoodsBean) grid.getAdapter().getItem(1)).getId());
        assertEquals(1011L, ((GoodsBean) grid.getAdapter().getItem(2)).getId());

        // a tapped product opens its page and moves to the front
        shadowOf(Looper.getMainLooper()).idle();
        // Taps the third cell, which holds 1011, the oldest product; afterwards 1011 must be at
        // position 0.
        grid.performItemClick(grid.getChildAt(2), 2, grid.getAdapter().getItemId(2));
        Intent product = MineTestSupport.nextStarted(activity);
        assertEquals(ProductPageActivity.class.getName(), product.getComponent().getClassName());
        assertEquals(1011L, product.getLongExtra("PRODUCT_ID", 0));
        assertEquals(1011L, ((GoodsBean) grid.getAdapter().getItem(0)).getId());

        // The clear control is the last child of the title bar's right-hand layout.
        View clear = activity.getTitleRightLayout().getChildAt(activity.getTitleRightLayout().getChildCount() - 1);
        clear.performClick();
        AppTestSupport.await("the cleared history", () -> rows(grid) == 0, 10000);
        // A page read from the cleared DAO may be null or empty, and either passes.
        assertTrue(dao.getPage(0, 10) == null || dao.getPage(0, 10).isEmpty());
    }

    @Test
    public void browsingHistoryLoadsItsNextPageAfterAProductTheServerNoLongerHas() throws Exception {
        // Twelve products dated in order, so 1062 is newest and 1011 oldest. The first page of ten
        // runs from 1062 down to 1013, and the next page holds 1012 and 1011.
        browsed(1011, 1012, 1013, 1014, 1021, 1031, 1032, 1041, 1042, 1051, 1061, 1062);
        // the most recently browsed product, on the first page of ten, is gone from the server
        server.store().products.remove(1062L);
        UserHistoryActivity activity = MineTestSupport.launch(UserHistoryActivity.class, new Intent());
        PullToRefreshGridView pull = (PullToRefreshGridView) activity.findViewById(R.id.products);
        AbsListView grid = pull.getRefreshableView();
        // With 1062 gone, only 9 of the first page's 10 history rows show.
        AppTestSupport.await("the first page", () -> rows(grid) == 9, 10000);

        // Asks the widget to load more, then waits until it stops refreshing.
        assertTrue(pull.pull(false));
        AppTestSupport.await("the next page", () -> !pull.isRefreshing(), 10000);
        // the two history rows after the first ten, none of the first page again
        assertEquals(11, rows(grid));
        assertEquals(1012L, ((GoodsBean) grid.getAdapter().getItem(9)).getId());
        assertEquals(1011L, ((GoodsBean) grid.getAdapter().getItem(10)).getId());
    }

}
