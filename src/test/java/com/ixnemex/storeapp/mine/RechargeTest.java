/*
 * Drives the balance recharge screen against a fresh store server. It covers picking a preset tile
 * or typing a custom amount, seeing the paid sum and the bonus, and paying through two methods,
 * neither of which ends in a paid recharge. open waits until the balance and the running promotion
 * have loaded. typeAmount applies a typed amount by making the keyboard layout shrink and grow
 * again. The tests then compare the screen's text with the store's users and recharges.
 */
package com.ixnemex.storeapp.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.ixnemex.storeapp.AppTestSupport;
import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.activity.main.mine.UserTopUpRechargeActivity;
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

/** Recharging the balance, and the amount rules it rests on (tiles, rounding, limits, the bonus). */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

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

    static UserTopUpRechargeActivity open() throws Exception {
        // Launched with an empty intent; the screen is given no extras.
        final UserTopUpRechargeActivity activity = MineTestSupport.launch(UserTopUpRechargeActivity.class, new Intent());
        // the balance and the promotion (10% bonus running now) arrive
        AppTestSupport.await("the account and the promotion", () -> MineTestSupport.text(activity.getWindow().getDecorView(),
                R.id.txt_header).startsWith("￥") && MineTestSupport.text(activity.getWindow().getDecorView(),
                R.id.recharge_hint_pay_title).contains("充值送10%"), 10000);
        return activity;
    }

    static String paid(UserTopUpRechargeActivity activity) {
        // The sum to be paid, as shown, with the yuan sign.
        return MineTestSupport.text(activity.getWindow().getDecorView(), R.id.txt_recharge_amount);
    }

    /** Types a custom amount and closes the keyboard, which applies it. */
    static void typeAmount(UserTopUpRechargeActivity activity, String amount) {
        ((EditText) activity.findViewById(R.id.amount_custo_edit)).setText(amount);
        // Laying the view out 300 pixels shorter and then back at full height is the change the
        // screen reacts to as the keyboard closing. Idling the looper then runs the work it posts.
        View keyboardLayout = activity.findViewById(R.id.recharge_keyboard_layout);
        int w = keyboardLayout.getWidth();
        int h = keyboardLayout.getHeight();
        keyboardLayout.layout(0, 0, w, h - 300);
        keyboardLayout.layout(0, 0, w, h);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aTileRechargeGoesToAlipayWhichLeavesItUnpaid() throws Exception {
        Store.User user = server.store().user(MineTestSupport.USER);
        // The balance is read before recharging, so it can be compared afterwards.
        final double balance = user.balance;
        UserTopUpRechargeActivity activity = open();
        assertEquals("￥" + NumberFormatUtil.formatDecimal(balance), MineTestSupport.text(activity.getWindow().getDecorView(), R.id.txt_header));

        // The second tile is 100, and the running 10% bonus shows as 10.
        activity.findViewById(R.id.amount_layout_2).performClick();
        assertEquals("￥" + NumberFormatUtil.formatDecimal(100), paid(activity));
        assertEquals("￥" + NumberFormatUtil.formatDecimal(10), MineTestSupport.text(activity.getWindow().getDecorView(), R.id.txt_discount_statement));

        ((Spinner) activity.findViewById(R.id.recharge_pay_type)).setSelection(1);
        // Spinner position 1 selects the path whose payment result dialog is awaited next.
        activity.findViewById(R.id.btn_recharge).performClick();
        AppTestSupport.await("the payment answer", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "支付结果通知".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())), 10000);
        AlertDialog answer = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(String.valueOf(shadowOf(answer).getMessage()).contains("成功"));
        // A recharge record of 100 exists on the server, but the balance is unchanged because
        // nothing was paid.
        assertEquals(1, server.store().recharges.size());
        Store.Recharge recharge = server.store().recharges.values().iterator().next();
        assertEquals(100.0, recharge.money, 0.001);
        assertEquals(balance, server.store().user(MineTestSupport.USER).balance, 0.001);
    }

    @Test
    public void aUnionPayRechargeGetsATradeNumberAndACancelIsReported() throws Exception {
        UserTopUpRechargeActivity activity = open();
        // The fifth tile is 350.
        activity.findViewById(R.id.amount_layout_5).performClick();
        assertEquals("￥" + NumberFormatUtil.formatDecimal(350), paid(activity));
        ((Spinner) activity.findViewById(R.id.recharge_pay_type)).setSelection(2);
        // Position 2 selects UnionPay, stored as pay method 2 on the recharge together with a
        // non-empty trade number.
        activity.findViewById(R.id.btn_recharge).performClick();
        AppTestSupport.await("the cancelled payment", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).contains("取消"), 10000);
        Store.Recharge recharge = server.store().recharges.values().iterator().next();
        assertEquals(350.0, recharge.money, 0.001);
        assertEquals(2, recharge.payMethod);
        assertTrue(recharge.tn != null && !recharge.tn.isEmpty());
    }

    @Test
    public void customAmountsRoundDownToFiftiesWithinTheLimit() throws Exception {
        UserTopUpRechargeActivity activity = open();
        // The seventh tile is the custom one, and choosing it shows the amount field.
        activity.findViewById(R.id.amount_layout_7).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.amount_custo_edit).getVisibility());

        // Typed amounts round down to a multiple of 50, so 1234 becomes 1200 both in the field and
        // in the paid sum.
        typeAmount(activity, "1234");
        assertEquals("1200", ((EditText) activity.findViewById(R.id.amount_custo_edit)).getText().toString());
        assertEquals("￥" + NumberFormatUtil.formatDecimal(1200), paid(activity));

        // Amounts over the limit are capped at 50000, both for 60000 and for 1234567.
        typeAmount(activity, "60000");
        assertEquals("￥" + NumberFormatUtil.formatDecimal(50000), paid(activity));
        typeAmount(activity, "1234567");
        assertEquals("￥" + NumberFormatUtil.formatDecimal(50000), paid(activity));

        // below 50 rounds to nothing, which is refused before any request
        typeAmount(activity, "49");
        assertEquals("￥" + NumberFormatUtil.formatDecimal(0), paid(activity));
        ((Spinner) activity.findViewById(R.id.recharge_pay_type)).setSelection(1);
        activity.findViewById(R.id.btn_recharge).performClick();
        // The toast starts with the must-be-above-zero message, and no recharge reaches the
        // server.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("金额必须大于0"));
        assertTrue(server.store().recharges.isEmpty());
    }
}
