/*
 * Exercises the controls on rows of the order list screen against a fresh store server. It covers
 * changing the pay method and cancelling an unpaid order, opening the detail and tracking screens,
 * putting a delivering order's items back in the cart, and deleting a finished order. Each test
 * opens the list through OrdersListTest.open, finds the order's row with row, clicks a view inside
 * it and then polls the server's store for the effect. It runs with the same RealTabHost shadow as
 * OrdersListTest, whose tab helpers it uses.
 */
package com.ixnemex.storeapp.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.ixnemex.storeapp.AppTestSupport;
import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.RealTabHost;
import com.ixnemex.storeapp.activity.main.myorder.MyOrderActivity;
import com.ixnemex.storeapp.activity.main.myorder.MyOrderDetailActivity;
import com.ixnemex.storeapp.activity.main.myorder.MyOrderTrackActivity;
import com.ixnemex.storeserver.Store;
import com.ixnemex.storeserver.StoreServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** An order row's actions: change the pay method, cancel, track, buy again and delete. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RealTabHost.class, instrumentedPackages = RealTabHost.OWN_SANDBOX)
public class OrderRowActionsTest {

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

    /** The row of the order with that number, once the list shows it. */
    static View row(final MyOrderActivity activity, final String number) throws Exception {
        // A one-element array lets the polling lambda hand the found view back, because a lambda
        // cannot assign a local variable.
        final View[] found = new View[1];
        AppTestSupport.await("the row of " + number, () -> {
            // Keeps waiting while rows reports -1 (fragment or adapter not ready) or 0 (list still
            // empty).
            if (OrdersListTest.rows(activity) <= 0) {
                return false;
            }
            ListView list = OrdersListTest.list(activity);
            // Only the child views the list has laid out are searched, so an order further down
            // than the visible rows is not found without scrolling.
            for (int i = 0; i < list.getChildCount(); i++) {
                View child = list.getChildAt(i);
                View title = child.findViewById(R.id.text_my_order_title);
                // Children with no title view are skipped, and the title must equal the order
                // number exactly.
                if (title != null && MineTestSupport.text(child, R.id.text_my_order_title).equals(number)) {
                    found[0] = child;
                    return true;
                }
            }
            return false;
        }, 10000);
        return found[0];
    }

    /**
     * Clicks confirm_button in the app's own dialog layout rather than an AlertDialog button. It
     * then idles the main looper so the work the click posts runs before the test goes on.
     */
    static void confirmDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.confirm_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theUnpaidRowChangesItsPayMethodAndCancels() throws Exception {
        final Store.Order unpaid = OrderDetailTest.order(server, 0);
        MyOrderActivity activity = OrdersListTest.open(0);
        View row = row(activity, unpaid.number);
        // An unpaid row shows both the header, which opens the pay-method choice, and the divider
        // view, which cancels the order.
        assertEquals(View.VISIBLE, row.findViewById(R.id.row_my_order_header).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.view_divider).getVisibility());

        // alipay to unionpay
        row.findViewById(R.id.row_my_order_header).performClick();
        AlertDialog methods = ShadowAlertDialog.getLatestAlertDialog();
        methods.findViewById(R.id.layout_pay_method_dialog_unpay).performClick();
        // The new method reaches the server as pay method 2.
        methods.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.await("the new pay method", () -> server.store().order(unpaid.id).payMethod == 2, 10000);

        // The row is looked up again rather than reusing the earlier view, since the list may have
        // rebuilt its children after the change.
        row = row(activity, unpaid.number);
        row.findViewById(R.id.view_divider).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.await("the cancel", () -> server.store().order(unpaid.id).status == 6, 10000);
    }

    @Test
    public void aRowTracksAndBuysAgain() throws Exception {
        final Store.Order delivering = OrderDetailTest.order(server, 4);
        MyOrderActivity activity = OrdersListTest.open(0);
        View row = row(activity, delivering.number);
        // On a delivering row this view is shown, and the last step of this test shows that it
        // puts the items back in the cart.
        assertEquals(View.VISIBLE, row.findViewById(R.id.view_confirm_receive).getVisibility());

        // a tap on the row opens the order's detail
        ListView list = OrdersListTest.list(activity);
        // performItemClick goes through the list's item click listener, which starts the detail
        // screen for a result with the id in ORDER_ID.
        list.performItemClick(row, list.getPositionForView(row), 0);
        Intent detail = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MyOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(delivering.id, detail.getLongExtra("ORDER_ID", -1));

        // On this row, view_pay_row opens the tracking screen and passes the order number.
        row.findViewById(R.id.view_pay_row).performClick();
        Intent track = MineTestSupport.nextStarted(activity);
        assertEquals(MyOrderTrackActivity.class.getName(), track.getComponent().getClassName());
        assertEquals(delivering.number, track.getStringExtra("TATG_ORDER_NUMBER"));

        // The cart count is read before the click, so the wait detects any increase whatever the
        // seeded cart held.
        final int before = server.store().cartCount(MineTestSupport.USER);
        row.findViewById(R.id.view_confirm_receive).performClick();
        confirmDialog();
        AppTestSupport.await("the items back in the cart", () -> server.store().cartCount(MineTestSupport.USER) > before, 10000);
    }

    @Test
    public void aFinishedOrderIsDeleted() throws Exception {
        final Store.Order finished = OrderDetailTest.order(server, 5);
        MyOrderActivity activity = OrdersListTest.open(0);
        // The finished order is listed on the second, older-orders tab.
        OrdersListTest.showTab(activity, 1);
        View row = row(activity, finished.number);
        // On a finished row, view_track_order is the delete control; it asks through the app's
        // dialog before deleting.
        assertEquals(View.VISIBLE, row.findViewById(R.id.view_track_order).getVisibility());
        row.findViewById(R.id.view_track_order).performClick();
        confirmDialog();
        AppTestSupport.await("the deleted order", () -> server.store().order(finished.id).deleted, 10000);
        // The older tab held two orders, so one remains after the delete.
        AppTestSupport.await("the row gone", () -> OrdersListTest.rows(activity) == 1, 10000);
        // A deleted order also drops out of the store's per-user listing, not just gaining the
        // deleted flag.
        assertTrue(server.store().orders(MineTestSupport.USER).stream().noneMatch(o -> o.id == finished.id));
    }
}
