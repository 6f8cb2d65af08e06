package com.ixnemex.storeapp.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixnemex.storeapp.AppTestSupport;
import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.activity.main.myorder.MyOrderDetailActivity;
import com.ixnemex.storeapp.activity.main.myorder.RefundmentActivity;
import com.ixnemex.storeapp.activity.main.myorder.RefundmentConfirmActivity;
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
        Store.Order o = OrderDetailTest.order(server, 6);
        String[] expected = {"去支付", "取消订单", "取消订单", "取消订单", "确认收货", null, null, null, null, "退货"};
        for (int status = 0; status < expected.length; status++) {
            server.store().order(o.id).status = status;
            MyOrderDetailActivity activity = OrderDetailTest.openDetail(o.id);
            View action = OrderDetailTest.action(activity);
            if (expected[status] == null) {
                assertEquals("status " + status, View.INVISIBLE, action.getVisibility());
            } else {
                assertEquals("status " + status, View.VISIBLE, action.getVisibility());
                assertEquals("status " + status, expected[status], OrderDetailTest.action(activity).getText().toString());
            }
            activity.finish();
        }
        // a refused return shows the reason beside the status
        Store.Order refused = OrderDetailTest.order(server, 12);
        MyOrderDetailActivity activity = OrderDetailTest.openDetail(refused.id);
        String status = MineTestSupport.text(activity.getWindow().getDecorView(), R.id.activity_my_order_detail_status);
        assertTrue(status, status.contains(Store.STATUS_NAMES[12]) && status.contains("(" + refused.rejectReason + ")"));
    }

    @Test
    public void payingAnUnpaidOrderThroughAlipayLeavesItUnpaid() throws Exception {
        Store.Order unpaid = OrderDetailTest.order(server, 0);
        MyOrderDetailActivity activity = OrderDetailTest.openDetail(unpaid.id);
        assertEquals("￥" + NumberFormatUtil.formatDecimal(unpaid.payable()),
                MineTestSupport.text(activity.getWindow().getDecorView(), R.id.activity_my_order_detail_payable));
        OrderDetailTest.action(activity).performClick();
        AppTestSupport.await("the payment answer", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "支付结果通知".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())), 10000);
        assertFalse(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).contains("成功"));
        assertEquals(0, server.store().order(unpaid.id).status);
        assertFalse(server.store().order(unpaid.id).paid);
    }

    @Test
    public void theRefundConfirmationShowsTheServersAmounts() throws Exception {
        // the whole received order: every item at its full count
        Store.Order received = OrderDetailTest.order(server, 9);
        MyOrderDetailActivity detail = OrderDetailTest.openDetail(received.id);
        OrderDetailTest.action(detail).performClick();
        RefundmentActivity refund = AppTestSupport.launch(AppTestSupport.awaitStarted(5000));

        // no reason chosen: refused before any request
        refund.findViewById(R.id.button_submit).performClick();
        assertEquals("您还没有选择退货原因", ShadowToast.getTextOfLatestToast());

        refund.findViewById(R.id.reason_two_checkbox).performClick();
        refund.findViewById(R.id.button_submit).performClick();
        Intent confirm = AppTestSupport.awaitStarted(10000);
        assertEquals(received.items.size(), JSON.parseArray(confirm.getStringExtra("TAG_PRODUCTS")).size());
        JSONObject amounts = JSON.parseObject(confirm.getStringExtra("TAG_ReFundmentConfirmBean"));
        double goods = 0;
        for (Store.OrderItem item : received.items) {
            goods += item.gift ? 0 : item.price * item.count;
        }
        assertEquals(goods, amounts.getDoubleValue("cash"), 0.001);

        RefundmentConfirmActivity screen = AppTestSupport.launch(confirm);
        assertEquals("退款金额：" + NumberFormatUtil.formatDecimal(goods),
                MineTestSupport.text(screen.getWindow().getDecorView(), R.id.textview_cash));
        screen.findViewById(R.id.button_submit).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.await("the refund request", () -> server.store().order(received.id).status == 10, 10000);
    }
}
