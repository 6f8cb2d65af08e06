/*
 * Drives the order detail screen against a local store server started for each test. It checks the
 * action button each seeded order shows, what tapping that button sends, the tracking page with
 * its pull-to-refresh, and a partial refund through the picker and confirm screens. setUp starts
 * the server and signs in before every test, and tearDown stops it, so each test sees freshly
 * seeded orders. The static helpers order, openDetail and action are reused by the other order
 * tests in this package: they pick a seeded order by status, open its detail and read its action
 * button.
 */
package com.ixnemex.storeapp.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixnemex.storeapp.AppTestSupport;
import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.ac.main.MainActivity;
import com.ixnemex.storeapp.activity.shopping.ProductListActivity;
import com.ixnemex.storeapp.activity.main.myorder.MyOrderDetailActivity;
import com.ixnemex.storeapp.activity.main.myorder.MyOrderTrackActivity;
import com.ixnemex.storeapp.activity.main.myorder.RefundmentActivity;
import com.ixnemex.storeapp.activity.main.myorder.RefundmentConfirmActivity;
import com.ixnemex.storeapp.activity.main.myorder.RefundmentProductListActivity;
import com.ixnemex.storeserver.Store;
import com.ixnemex.storeserver.StoreServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.robolectric.Shadows.shadowOf;

/** The order detail and its status action, the tracking page, and a partial refund. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {

    /**
     * Started fresh for each test in setUp and stopped in tearDown. Tests read and change its
     * store directly, both to set up cases and to check what the app sent.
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
     * Returns the first order of the test user whose status equals the given value, scanning the
     * store's list in order. When no seeded order has that status it fails the test with an
     * AssertionError instead of returning null, so callers can use the result directly.
     */
    static Store.Order order(StoreServer server, int status) {
        for (Store.Order o : server.store().orders(MineTestSupport.USER)) {
            if (o.status == status) {
                return o;
            }
        }
        throw new AssertionError("no seeded order with status " + status);
    }

    /**
     * Launches the detail screen with the order id in the ORDER_ID extra. It then waits up to ten
     * seconds for the status label to start with the order-status prefix, which appears only once
     * the order has loaded, so callers can read the screen's fields as soon as this returns.
     */
    static MyOrderDetailActivity openDetail(long orderId) throws Exception {
        Intent intent = new Intent();
        intent.putExtra("ORDER_ID", orderId);
        final MyOrderDetailActivity activity = MineTestSupport.launch(MyOrderDetailActivity.class, intent);
        AppTestSupport.await("the order", () -> MineTestSupport.text(activity.getWindow().getDecorView(),
                R.id.activity_my_order_detail_status).startsWith("订单状态:"), 10000);
        return activity;
    }

    /**
     * The one button whose label and click depend on the order's status; OrderRulesTest walks the
     * full status-to-label mapping.
     */
    static TextView action(MyOrderDetailActivity activity) {
        return (TextView) activity.findViewById(R.id.activity_my_order_detail_action_button);
    }

    @Test
    public void theDetailConfirmsReceiptOfADeliveringOrder() throws Exception {
        // A delivering order (status 4) offers the confirm-receipt label.
        final Store.Order delivering = order(server, 4);
        MyOrderDetailActivity activity = openDetail(delivering.id);
        assertEquals("确认收货", action(activity).getText().toString());
        assertTrue(MineTestSupport.shows(activity, "订单状态:配送中"));
        // the goods row lists the order's products
        activity.findViewById(R.id.activity_my_order_detail_shipping_goods_container).performClick();
        Intent products = MineTestSupport.awaitStarted(ProductListActivity.class);
        // The product list screen receives the order's items as a JSON array in PRODUCTS, one
        // element per order item.
        assertEquals(delivering.items.size(), JSON.parseArray(products.getStringExtra("PRODUCTS")).size());

        // Confirming receipt returns to the main screen with its TO_FRAGMENT extra set to the mine
        // tab, and moves the order to status 9 on the server.
        action(activity).performClick();
        Intent next = MineTestSupport.awaitStarted(MainActivity.class);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("我的", next.getStringExtra("TO_FRAGMENT"));
        // 已签收
        assertEquals(9, server.store().order(delivering.id).status);
    }

    @Test
    public void theDetailCancelsAnOrderAwaitingReview() throws Exception {
        // An unpaid order is moved to status 1 on the server, so the detail offers cancelling
        // instead of paying.
        final Store.Order o = order(server, 0);
        server.store().setOrderStatus(o.id, 1);
        MyOrderDetailActivity activity = openDetail(o.id);
        assertEquals("取消订单", action(activity).getText().toString());
        action(activity).performClick();
        // Cancelling asks first. In this dialog the negative button is the one that goes ahead,
        // after which the server marks the order status 6.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The cancel reaches the server asynchronously, so the test polls the store for up to ten
        // seconds instead of asserting at once.
        AppTestSupport.await("the cancel", () -> server.store().order(o.id).status == 6, 10000);
    }

    @Test
    public void theTrackingPageShowsTheOrdersSteps() throws Exception {
        Store.Order delivering = order(server, 4);
        Intent intent = new Intent();
        // The tracking screen is keyed by the order number under TATG_ORDER_NUMBER, not by the
        // order id.
        intent.putExtra("TATG_ORDER_NUMBER", delivering.number);
        final MyOrderTrackActivity activity = MineTestSupport.launch(MyOrderTrackActivity.class, intent);
        final View root = activity.getWindow().getDecorView();
        AppTestSupport.await("the tracking", () -> MineTestSupport.text(root,
                R.id.activity_my_order_track_order_number).contains(delivering.number), 10000);
        // The courier and payment-method lines come from the seeded delivering order.
        assertTrue(MineTestSupport.text(root, R.id.activity_my_order_track_mobile_name).contains("王师傅"));
        assertEquals("支付方式：货到付款", MineTestSupport.text(root, R.id.activity_my_order_track_payment_terms));
        PullToRefreshListView pull = (PullToRefreshListView) root.findViewById(R.id.activity_my_order_track_list);
        final ListView list = pull.getRefreshableView();
        // One list row per tracking entry of the order.
        assertEquals(delivering.tracking.size(), AppTestSupport.rowCount(list));
        // a pull shows the line the server added since
        server.store().setOrderStatus(delivering.id, 9);
        // pull(true) starts a pull-down refresh of the tracking list.
        pull.pull(true);
        AppTestSupport.await("the new line", () -> AppTestSupport.rowCount(list) == delivering.tracking.size(), 10000);
    }

    @Test
    public void aPartialRefundSendsTheChosenItemsAndCounts() throws Exception {
        // the received order (status 9) holds two products, one of each
        final Store.Order received = order(server, 9);
        // Only a received order offers the return label; the refund screen is launched from the
        // intent the detail started.
        MyOrderDetailActivity detail = openDetail(received.id);
        assertEquals("退货", action(detail).getText().toString());
        action(detail).performClick();
        final RefundmentActivity refund = AppTestSupport.launch(MineTestSupport.awaitStarted(RefundmentActivity.class));

        // the product row opens the picker with every item chosen at its full count
        refund.findViewById(R.id.layout_orderItem).performClick();
        // The picker is started for a result, so the test takes its intent here and later hands
        // the picker's result back with receiveResult.
        Intent pick = shadowOf(refund).getNextStartedActivityForResult().intent;
        assertEquals(RefundmentProductListActivity.class.getName(), pick.getComponent().getClassName());
        RefundmentProductListActivity picker = AppTestSupport.launch(pick);
        android.widget.ListView products = (android.widget.ListView) picker.findViewById(R.id.listview_products);
        assertEquals(2, products.getAdapter().getCount());
        // keep only the first item
        View second = products.getAdapter().getView(1, null, products);
        second.findViewById(R.id.refund_checkbox).performClick();
        // The last child of the title bar's right layout acts as the picker's confirm control;
        // clicking it sets the result that the refund screen then receives.
        picker.getTitleRightLayout().getChildAt(picker.getTitleRightLayout().getChildCount() - 1).performClick();
        shadowOf(refund).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        // A reason must be chosen, or submit is refused with a toast, as OrderRulesTest shows.
        refund.findViewById(R.id.reason_one_checkbox).performClick();
        refund.findViewById(R.id.button_submit).performClick();
        Intent confirm = MineTestSupport.awaitStarted(RefundmentConfirmActivity.class);
        assertEquals(RefundmentConfirmActivity.class.getName(), confirm.getComponent().getClassName());
        // TAG_PRODUCTS carries each chosen item as JSON with id and shoppingCount; here it holds
        // only the first product, with one piece.
        JSONArray sent = JSON.parseArray(confirm.getStringExtra("TAG_PRODUCTS"));
        assertEquals(1, sent.size());
        assertEquals(received.items.get(0).product, sent.getJSONObject(0).getLongValue("id"));
        assertEquals(1, sent.getJSONObject(0).getIntValue("shoppingCount"));

        RefundmentConfirmActivity confirmScreen = AppTestSupport.launch(confirm);
        confirmScreen.findViewById(R.id.button_submit).performClick();
        // The confirm screen asks again. Its positive button sends the request, after which the
        // server holds status 10 and a refund listing one product.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.await("the refund request", () -> server.store().order(received.id).status == 10, 10000);
        assertEquals(1, server.store().order(received.id).refund.products.size());
    }
}
