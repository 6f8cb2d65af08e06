/*
 * Pays freshly created orders through the created-orders screen and checks the result dialogs.
 * submitAndPay submits the seeded cart with a given pay method and presses the order's pay button.
 * awaitDialog then polls until a showing dialog carries the expected message.
 * PayTask.setTestResult switches the Alipay call to success, which leads on to the main screen.
 * WXPayEntryActivity is checked alone, started with no payment data.
 */
package com.ixnemex.storeapp.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;
import com.ixnemex.storeapp.AppTestSupport;
import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.ac.main.MainActivity;
import com.ixnemex.storeapp.activity.shopping.OrderCreateResultActivity;
import com.ixnemex.storeapp.wxapi.WXPayEntryActivity;
import com.ixnemex.storeserver.Store;
import com.ixnemex.storeserver.StoreServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Paying a created order. The payment stand-ins answer "cancelled" unless a test says
 * otherwise, so the app shows its cancel dialog and the order stays unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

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

    /** Submits user 1's cart with the pay method at that position, and presses the order's 立即支付. */
    private OrderCreateResultActivity submitAndPay(int payMethodPosition) throws Exception {
        // Opens a fresh checkout and submits it, so every call creates a new order for the user.
        OrderCreateResultActivity result = CartScreens.submit(CartScreens.openCheckout(), payMethodPosition);
        ListView list = (ListView) result.findViewById(R.id.order_create_result_list);
        View row = list.getAdapter().getView(0, null, list);
        // The pay button is visible only for online methods; for cash on arrival OrderSubmitTest
        // finds it gone.
        assertEquals(View.VISIBLE, row.findViewById(R.id.cancelButton).getVisibility());
        row.findViewById(R.id.cancelButton).performClick();
        return result;
    }

    private AlertDialog awaitDialog(String message) throws Exception {
        // All three conditions are checked on each poll, so an older or dismissed dialog with
        // another message cannot satisfy the wait.
        AppTestSupport.await("the dialog " + message, () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && message.equals(CartScreens.message(ShadowAlertDialog.getLatestAlertDialog())), 10000);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void unionPayGetsATradeNumberAndACancelledPaymentIsReported() throws Exception {
        // Position 2 selects UnionPay.
        submitAndPay(2);
        awaitDialog("您取消了支付");
        Store.Order order = server.store().orders(CartTestSupport.USER).get(0);
        // the trade number the app asked for was handed out for this order
        assertTrue(order.tn != null && !order.tn.isEmpty());
    }

    @Test
    public void alipayACancelledPaymentIsReported() throws Exception {
        submitAndPay(1);
        awaitDialog("您取消了支付");
    }

    @Test
    public void alipayASucceededPaymentLeadsToTheMinePage() throws Exception {
        // Set before submitting, so the Alipay call the pay button makes returns this result.
        PayTask.setTestResult("9000");
        OrderCreateResultActivity result = submitAndPay(1);
        AlertDialog dialog = awaitDialog("支付成功！");
        // The negative button is the one that leads on from the success dialog.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        Intent next = AppTestSupport.awaitStarted(1000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The main screen is asked to open its 我的 fragment, and the result screen finishes.
        assertEquals("我的", next.getStringExtra("TO_FRAGMENT"));
        assertTrue(result.isFinishing());
    }

    @Test
    public void theWeChatPayResultScreenReportsACancelAndCloses() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class);
        // The activity is built with a plain intent carrying no payment data, and on setup it
        // shows the cancel toast and finishes.
        WXPayEntryActivity activity = Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get();
        assertEquals("您取消了微信支付！", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
