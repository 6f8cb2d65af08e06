/*
 * Checks the rules behind the order screens against a fresh store server. These are the action
 * label each order status shows, how both payment paths end without paying, and how refund amounts
 * are priced for whole orders, gifts, coupons and partial counts. Tests change seeded orders in
 * the server's store directly, sometimes under its lock, then open screens through
 * OrderDetailTest's helpers. They compare what the refund screens show or send with what the store
 * computes. findText is a depth-first search for a view by its text, used on a popup whose button
 * has no id used here.
 */
package com.ixnemex.storeapp.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixnemex.storeapp.AppTestSupport;
import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.activity.main.myorder.MyOrderDetailActivity;
import com.ixnemex.storeapp.activity.main.myorder.RefundmentActivity;
import com.ixnemex.storeapp.activity.main.myorder.RefundmentConfirmActivity;
import com.ixnemex.storeapp.activity.main.myorder.RefundmentProductListActivity;
import com.ixnemex.storeapp.bean.myorder.RefundmentItemBean;
import com.ixnemex.storeapp.utils.NumberFormatUtil;
import com.ixnemex.storeserver.Store;
import com.ixnemex.storeserver.StoreServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The rules the order jobs rest on: the action each status offers, paying an unpaid order, refund amounts. */
@RunWith(RobolectricTestRunner.class)
public class OrderRulesTest {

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

    @Test
    public void eachStatusOffersItsAction() throws Exception {
        // Any seeded order serves, because its status is overwritten on each pass; the one found
        // with status 6 is reused for all ten statuses.
        Store.Order o = OrderDetailTest.order(server, 6);
        // The index is the status: 0 pays, 1 to 3 cancel, 4 confirms receipt, 5 to 8 offer
        // nothing, and 9 returns. A null entry means the button is INVISIBLE, not GONE.
        String[] expected = {"去支付", "取消订单", "取消订单", "取消订单", "确认收货", null, null, null, null, "退货"};
        for (int status = 0; status < expected.length; status++) {
            // The status is written straight onto the store's order before each launch, so every
            // detail screen loads the new value.
            server.store().order(o.id).status = status;
            MyOrderDetailActivity activity = OrderDetailTest.openDetail(o.id);
            View action = OrderDetailTest.action(activity);
            if (expected[status] == null) {
                assertEquals("status " + status, View.INVISIBLE, action.getVisibility());
            } else {
                assertEquals("status " + status, View.VISIBLE, action.getVisibility());
                assertEquals("status " + status, expected[status], OrderDetailTest.action(activity).getText().toString());
            }
            // Finishing each screen before the next pass keeps only one detail screen open at a
            // time.
            activity.finish();
        }
        // a refused return shows the reason beside the status
        Store.Order refused = OrderDetailTest.order(server, 12);
        MyOrderDetailActivity activity = OrderDetailTest.openDetail(refused.id);
        String status = MineTestSupport.text(activity.getWindow().getDecorView(), R.id.activity_my_order_detail_status);
        // The label holds both the status name and the stored reject reason in parentheses.
        assertTrue(status, status.contains(Store.STATUS_NAMES[12]) && status.contains("(" + refused.rejectReason + ")"));
    }

    @Test
    public void payingAnUnpaidOrderThroughAlipayLeavesItUnpaid() throws Exception {
        Store.Order unpaid = OrderDetailTest.order(server, 0);
        MyOrderDetailActivity activity = OrderDetailTest.openDetail(unpaid.id);
        // The payable amount shows the yuan sign with the app's decimal formatting, applied to the
        // store's own payable() value.
        assertEquals("￥" + NumberFormatUtil.formatDecimal(unpaid.payable()),
                MineTestSupport.text(activity.getWindow().getDecorView(), R.id.activity_my_order_detail_payable));
        OrderDetailTest.action(activity).performClick();
        AppTestSupport.await("the payment answer", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "支付结果通知".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())), 10000);
        // The result dialog must not report success, and the server still holds the order at
        // status 0.
        assertFalse(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).contains("成功"));
        assertEquals(0, server.store().order(unpaid.id).status);
    }

    @Test
    public void payingThroughUnionPayGetsATradeNumberAndACancelIsReported() throws Exception {
        final Store.Order unpaid = OrderDetailTest.order(server, 0);
        // Pay method 2 sends the same button down the UnionPay path.
        server.store().order(unpaid.id).payMethod = 2;
        MyOrderDetailActivity activity = OrderDetailTest.openDetail(unpaid.id);
        OrderDetailTest.action(activity).performClick();
        // That path ends in a showing dialog whose message reports the payment cancelled. By then
        // the server has stored a non-empty trade number (tn) on the order.
        AppTestSupport.await("the cancelled payment", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).contains("取消"), 10000);
        assertTrue(server.store().order(unpaid.id).tn != null && !server.store().order(unpaid.id).tn.isEmpty());
    }

    @Test
    public void theRefundConfirmationShowsWhatTheRefundCredits() throws Exception {
        // the whole received order, with a gift line and a coupon discount
        Store.Order received = OrderDetailTest.order(server, 9);
        // The order is changed under the store's lock, the same object the server uses while
        // answering the app's requests.
        synchronized (server.store()) {
            // This is the gift line named above; the goods total below counts gift lines as zero.
            received.items.add(server.store().orderItem(server.store().product(1032), 0, 1, true));
            // The coupon discount is what can make the credited amount smaller than the goods
            // value. The last assertion shows that difference as the amount taken back.
            received.couponDiscount = 5;
        }
        MyOrderDetailActivity detail = OrderDetailTest.openDetail(received.id);
        OrderDetailTest.action(detail).performClick();
        RefundmentActivity refund = AppTestSupport.launch(MineTestSupport.awaitStarted(RefundmentActivity.class));

        // no reason chosen: refused before any request
        refund.findViewById(R.id.button_submit).performClick();
        // Without a reason the screen only shows the toast and starts nothing.
        assertEquals("您还没有选择退货原因", ShadowToast.getTextOfLatestToast());

        refund.findViewById(R.id.reason_two_checkbox).performClick();
        refund.findViewById(R.id.button_submit).performClick();
        Intent confirm = MineTestSupport.awaitStarted(RefundmentConfirmActivity.class);
        // With nothing picked, every line of the order is sent, the gift line included.
        assertEquals(received.items.size(), JSON.parseArray(confirm.getStringExtra("TAG_PRODUCTS")).size());
        // Goods value is price times count summed over non-gift lines; for example, a 10 x 2 line
        // plus a gift gives 20.
        double goods = 0;
        for (Store.OrderItem item : received.items) {
            goods += item.gift ? 0 : item.price * item.count;
        }

        RefundmentConfirmActivity screen = AppTestSupport.launch(confirm);
        View root = screen.getWindow().getDecorView();
        // Both labels are read here, while the confirm screen still shows them, before the request
        // is submitted.
        String cash = MineTestSupport.text(root, R.id.textview_cash);
        String takenBack = MineTestSupport.text(root, R.id.textview_refundCash);
        screen.findViewById(R.id.button_submit).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.await("the refund request", () -> server.store().order(received.id).status == 10, 10000);

        // The credit is measured as the balance change across approveRefund, so the test does not
        // depend on how the store computes it.
        double before = server.store().user(MineTestSupport.USER).balance;
        server.store().approveRefund(received.id);
        double credited = server.store().user(MineTestSupport.USER).balance - before;
        // The shown refund must equal what approval credits, and the taken-back amount must be
        // goods minus credit; goods of 100 with a credit of 95 would read 5.
        assertEquals("退款金额：" + NumberFormatUtil.formatDecimal(credited), cash);
        assertEquals("金额：" + NumberFormatUtil.formatDecimal(goods - credited), takenBack);
    }

    @Test
    public void aRefundOfPartOfACountIsPricedForThatPart() throws Exception {
        // the finished order holds a gift (1 x 1011) and 2 x 3021; it is marked received so it can be returned
        Store.Order order = OrderDetailTest.order(server, 5);
        // Status 9 offers the return action, which status 5 does not (see the table in the first
        // test).
        server.store().order(order.id).status = 9;
        Store.OrderItem two = null;
        // Keeps the line whose count is 2; if several match the last one wins, and two stays null
        // if none does.
        for (Store.OrderItem item : order.items) {
            two = item.count == 2 ? item : two;
        }
        MyOrderDetailActivity detail = OrderDetailTest.openDetail(order.id);
        OrderDetailTest.action(detail).performClick();
        RefundmentActivity refund = AppTestSupport.launch(MineTestSupport.awaitStarted(RefundmentActivity.class));
        refund.findViewById(R.id.layout_orderItem).performClick();
        Intent pick = shadowOf(refund).getNextStartedActivityForResult().intent;
        RefundmentProductListActivity picker = AppTestSupport.launch(pick);
        ListView products = (ListView) picker.findViewById(R.id.listview_products);
        for (int i = 0; i < products.getAdapter().getCount(); i++) {
            // The adapter items are RefundmentItemBean objects that the row views change in place,
            // so the test reads the results from them.
            RefundmentItemBean bean = (RefundmentItemBean) products.getAdapter().getItem(i);
            View row = products.getAdapter().getView(i, null, products);
            if (bean.getProductId() == two.product) {
                // the count picker offers 1 to 2; one is chosen
                row.findViewById(R.id.divider).performClick();
                // The count chooser is a PopupWindow, not a dialog, so it is fetched from the
                // application's shadow.
                PopupWindow popup = shadowOf(picker.getApplication()).getLatestPopupWindow();
                // The number picker inside the popup is found by type and set to 1 directly.
                MineTestSupport.find(popup.getContentView(), NumberPicker.class).setValue(1);
                // The popup's confirm button is found by its label.
                findText(popup.getContentView(), "确定").performClick();
                assertEquals(1, bean.getRefundMentCount());
            } else {
                // Every other line, the gift included, is unchecked and left out of the refund.
                row.findViewById(R.id.refund_checkbox).performClick();
                assertFalse(bean.isChecked());
            }
        }
        picker.getTitleRightLayout().getChildAt(picker.getTitleRightLayout().getChildCount() - 1).performClick();
        shadowOf(refund).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The refund screen then shows the reduced count of 1.
        assertTrue(MineTestSupport.shows(refund, "数量：1"));

        refund.findViewById(R.id.reason_one_checkbox).performClick();
        refund.findViewById(R.id.button_submit).performClick();
        Intent confirm = MineTestSupport.awaitStarted(RefundmentConfirmActivity.class);
        JSONArray sent = JSON.parseArray(confirm.getStringExtra("TAG_PRODUCTS"));
        assertEquals(1, sent.size());
        assertEquals(two.product, sent.getJSONObject(0).getLongValue("id"));
        assertEquals(1, sent.getJSONObject(0).getIntValue("shoppingCount"));
        // TAG_ReFundmentConfirmBean carries the amounts. Cash for one of two pieces equals one
        // unit price, so a 2 x 15 line returned as 1 gives 15.
        JSONObject amounts = JSON.parseObject(confirm.getStringExtra("TAG_ReFundmentConfirmBean"));
        assertEquals(two.price, amounts.getDoubleValue("cash"), 0.001);
    }

    /**
     * Depth-first search in child order. It returns the first TextView, the root included, whose
     * text equals the string exactly, or null if none does.
     */
    static View findText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
