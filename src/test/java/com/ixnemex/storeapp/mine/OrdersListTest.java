/*
 * Opens the order list screen with a chosen order type and checks how many orders its recent and
 * older tabs show, the empty view, and paging on pull-up. The static helpers list, rows, open and
 * showTab are shared with OrderRowActionsTest. open launches the screen, showTab switches the tab
 * host and drains the main looper, and rows counts the current fragment's order rows for polling.
 * A fresh store server is started and signed into before every test.
 */
package com.ixnemex.storeapp.mine;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixnemex.storeapp.AppTestSupport;
import com.ixnemex.storeapp.RealTabHost;
import com.ixnemex.storeapp.activity.main.myorder.MyOrderActivity;
import com.ixnemex.storeserver.Store;
import com.ixnemex.storeserver.StoreServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The order list shows the user's recent and older orders, in both list styles. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RealTabHost.class, instrumentedPackages = RealTabHost.OWN_SANDBOX)
public class OrdersListTest {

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

    static ListView list(MyOrderActivity activity) {
        // Finds the pull-to-refresh list by type inside the current tab's fragment, so the result
        // follows whichever tab is showing.
        PullToRefreshListView p = MineTestSupport.find(activity.getCurrentFragment().getView(), PullToRefreshListView.class);
        return p.getRefreshableView();
    }

    /**
     * Returns -1 while the fragment, its view or the adapter does not exist yet, so polling
     * callers can tell not loaded from loaded but empty (0).
     */
    static int rows(MyOrderActivity activity) {
        if (activity.getCurrentFragment() == null || activity.getCurrentFragment().getView() == null) {
            return -1;
        }
        ListView l = list(activity);
        // The adapter count includes header and footer views, which are subtracted to leave only
        // order rows; 4 orders with one header and one footer give 6 - 1 - 1 = 4.
        return l.getAdapter() == null ? -1 : l.getAdapter().getCount() - l.getHeaderViewsCount() - l.getFooterViewsCount();
    }

    static MyOrderActivity open(int type) {
        Intent intent = new Intent();
        // The order type picks the list style: the tests below use 0 for all orders and 1 for only
        // unpaid ones.
        intent.putExtra(MyOrderActivity.orderTypeKey, type);
        return MineTestSupport.launch(MyOrderActivity.class, intent);
    }

    static void showTab(MyOrderActivity activity, int tab) {
        ((FragmentTabHost) activity.findViewById(android.R.id.tabhost)).setCurrentTab(tab);
        // Idling the main looper runs the fragment switch that setCurrentTab posts, so the new
        // tab's fragment is current when this returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void allOrdersRecentAndOlder() throws Exception {
        // user 1 has four orders from the last month (1, 2, 10 and 20 days old) and two older ones
        final MyOrderActivity activity = open(0);
        AppTestSupport.await("recent orders", () -> rows(activity) == 4, 10000);
        // The screen shows the all-orders title for type 0.
        assertTrue(MineTestSupport.shows(activity, "我的订单"));
        showTab(activity, 1);
        AppTestSupport.await("older orders", () -> rows(activity) == 2, 10000);
    }

    @Test
    public void unpaidOrdersInTheFilteredStyle() throws Exception {
        // type 1 lists only the unpaid orders: one recent, none older, where the empty view shows
        final MyOrderActivity activity = open(1);
        AppTestSupport.await("unpaid orders", () -> rows(activity) == 1, 10000);
        // Type 1 shows the unpaid title.
        assertTrue(MineTestSupport.shows(activity, "待支付"));
        showTab(activity, 1);
        // An empty tab counts 0 rows and must show the list's empty view.
        AppTestSupport.await("no older unpaid orders", () -> rows(activity) == 0
                && list(activity).getEmptyView() != null
                && list(activity).getEmptyView().getVisibility() == View.VISIBLE, 10000);
    }

    @Test
    public void pagesOfEightLoadOnPullUp() throws Exception {
        // six more orders from the last month: ten recent ones, in pages of eight
        Store.Order recent = OrderDetailTest.order(server, 4);
        for (int i = 1; i <= 6; i++) {
            Store.Order o = new Store.Order();
            // Ids run from 900001 to 900006, and each number is P followed by the id.
            o.id = 900000 + i;
            o.number = "P" + o.id;
            o.user = MineTestSupport.USER;
            o.status = 5;
            // Each order is 1 to 6 seconds older than the delivering order, which keeps it in the
            // recent range.
            o.time = recent.time - i * 1000L;
            // The delivering order's item objects are shared by reference, so the new rows have
            // content.
            o.items.addAll(recent.items);
            o.goods = recent.goods;
            // Added under the store's lock, as in OrderRulesTest.
            synchronized (server.store()) {
                server.store().orders.add(o);
            }
        }
        final MyOrderActivity activity = open(0);
        // With ten recent orders, the first load stops at eight.
        AppTestSupport.await("the first page", () -> rows(activity) == 8, 10000);
        final PullToRefreshListView pull = MineTestSupport.find(activity.getCurrentFragment().getView(), PullToRefreshListView.class);
        // pull(false) pulls up for the next page; it returns true here and false after the short
        // page below.
        assertTrue(pull.pull(false));
        // The second page adds the remaining two (8 + 2 = 10), and the wait also requires the
        // refresh to have finished.
        AppTestSupport.await("the second page", () -> rows(activity) == 10 && !pull.isRefreshing(), 10000);
        // a short page ends the paging
        assertFalse(pull.pull(false));
    }
}
