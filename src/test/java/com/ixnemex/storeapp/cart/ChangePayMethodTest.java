/*
 * Drives the order list's pay-method change against a live local store server. It finds the
 * signed-in user's order with status 0 and opens MyOrderActivity on the list of type 1. It waits
 * for that single row, taps the row header, picks the dialog option and confirms. It then polls
 * the server's order object and the toast until both show the change. Each test starts its own
 * server in setUp and stops it in tearDown.
 */
package com.ixnemex.storeapp.cart;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixnemex.storeapp.AppTestSupport;
import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.activity.main.myorder.MyOrderActivity;
import com.ixnemex.storeapp.RealTabHost;
import com.ixnemex.storeserver.Store;
import com.ixnemex.storeserver.StoreServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** An unpaid order's pay method changed from the order list (ChangePayMethod). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RealTabHost.class, instrumentedPackages = RealTabHost.OWN_SANDBOX)
public class ChangePayMethodTest {

    private StoreServer server;

    @Before
    public void setUp() {
        server = CartTestSupport.startServer();
        CartTestSupport.signIn();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void anUnpaidOrdersPayMethodIsChangedOnTheServer() throws Exception {
        // user 1's one unpaid order, to be paid by Alipay
        Store.Order order = null;
        // Keeps the last order with status 0; if there is none, order stays null and the next
        // assertion fails with a NullPointerException rather than an assertion error.
        for (Store.Order o : server.store().orders(CartTestSupport.USER)) {
            if (o.status == 0) {
                order = o;
            }
        }
        assertEquals(1, order.payMethod);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class);
        // The await below expects exactly one row in the list this order type selects.
        intent.putExtra(MyOrderActivity.orderTypeKey, 1);
        MyOrderActivity activity = Robolectric.buildActivity(MyOrderActivity.class, intent).setup().get();
        // rows returns -1 until the fragment, its view and the adapter exist, so the wait keeps
        // polling through the screen's start-up and first load.
        AppTestSupport.await("the unpaid order", () -> rows(activity) == 1, 10000);
        ListView list = list(activity);
        // The adapter counts header views too, so position getHeaderViewsCount is the first real
        // order row.
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);

        row.findViewById(R.id.row_my_order_header).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.layout_pay_method_dialog_unpay).performClick();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The lambda needs an effectively final variable, which order is not because the loop
        // reassigns it. The wait only passes if the server updates this same Store.Order instance
        // in place.
        Store.Order changed = order;
        AppTestSupport.await("the change", () -> changed.payMethod == 2, 10000);
        // String.valueOf turns the toast's CharSequence, or null, into a String so that equals can
        // match the literal.
        AppTestSupport.await("the answer", () -> "更改成功!".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 10000);
    }

    private static ListView list(MyOrderActivity activity) {
        return CartScreens.find(activity.getCurrentFragment().getView(), PullToRefreshListView.class).getRefreshableView();
    }

    private static int rows(MyOrderActivity activity) {
        if (activity.getCurrentFragment() == null || activity.getCurrentFragment().getView() == null) {
            return -1;
        }
        ListView l = list(activity);
        // Header and footer views are subtracted so that the result counts only order rows, for
        // example 3 adapter entries with one header and one footer give 1.
        return l.getAdapter() == null ? -1 : l.getAdapter().getCount() - l.getHeaderViewsCount() - l.getFooterViewsCount();
    }
}
