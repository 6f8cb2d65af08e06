/*
 * Exercises how the checkout recomputes the payable text as the coupon, balance and score boxes
 * are ticked and edited. setUp opens a fresh checkout for the signed-in user's seeded cart on a
 * new server, and each test reads the result through payable. Edits to the balance and score
 * fields are rewritten by the screen to their caps. A negative total replaces the amount with a
 * warning and disables submit. A zero total can be submitted only with cash on arrival, which the
 * server's order count confirms.
 */
package com.ixnemex.storeapp.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.ixnemex.storeapp.AppTestSupport;
import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.activity.shopping.CheckActivity;
import com.ixnemex.storeserver.StoreServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The payable total's rules: freight + goods - balance - score/100 - coupon, the balance capped at
 * the account's, the score at min(goods x the server's rate, the account's score), and no submit
 * while the total is below zero. Goods 89.70 and freight 8 (user 1's seeded cart) give 97.70.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTotalsTest {

    private StoreServer server;
    /**
     * Fresh per test from setUp, so one test's ticked boxes never carry over to another.
     */
    private CheckActivity check;
    private View page;

    @Before
    public void setUp() throws Exception {
        server = CartTestSupport.startServer();
        CartTestSupport.signIn();
        check = CartScreens.openCheckout();
        page = check.getWindow().getDecorView();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Returns the displayed text, which is either a ￥ amount or the below-zero warning.
     */
    private String payable() {
        return CartTestSupport.text(page, R.id.shopping_check_paytotal);
    }

    @Test
    public void aChosenCouponComesOffThePayable() throws Exception {
        page.findViewById(R.id.shopping_coupon_checkbox).performClick();
        Spinner coupons = (Spinner) page.findViewById(R.id.shopping_check_coupon_spinner);
        coupons.setSelection(1);
        // The coupon's effect is waited for rather than asserted at once; 97.70 - 5 = 92.70.
        AppTestSupport.await("the coupon", () -> "￥92.70".equals(payable()), 5000);
        assertEquals("- ￥5.00", CartTestSupport.text(page, R.id.shopping_coupon_deduction));

        // unticking the coupon box puts it back
        page.findViewById(R.id.shopping_coupon_checkbox).performClick();
        // Unticking takes effect at once, without a wait.
        assertEquals("￥97.70", payable());
    }

    @Test
    public void theBalanceUsedIsCappedAtTheAccountsAndATotalBelowZeroCannotBeSubmitted() throws Exception {
        page.findViewById(R.id.shopping_balance_checkbox).performClick();
        EditText balance = (EditText) page.findViewById(R.id.shopping_balance_edit);
        balance.setText("10");
        assertEquals("￥87.70", payable());
        assertEquals("- ￥10.00", CartTestSupport.text(page, R.id.shopping_balance_deduction));

        balance.setText("500");
        // The field is rewritten to the account's balance, 200.00, with two decimals.
        assertEquals("200.00", balance.getText().toString());
        // 97.70 - 200.00 = -102.30, below zero, so the warning shows instead of an amount.
        assertEquals("您的订单金额小于0\n，请重新操作！", payable());
        assertFalse(page.findViewById(R.id.shopping_check_submit).isEnabled());

        // A balance equal to the total gives exactly 0.00, which still counts as not below zero,
        // so submit is enabled again.
        balance.setText("97.70");
        assertEquals("￥0.00", payable());
        assertTrue(page.findViewById(R.id.shopping_check_submit).isEnabled());
    }

    @Test
    public void theScoreUsedIsCappedAtTheGoodsTimesTheRate() throws Exception {
        // rate 10 points per yuan of goods, truncated: the goods total summed in doubles
        // (2 x 19.9 + 49.9 = 89.6999...) gives 896, under the account's 1500
        int usable = (int) ((2 * 19.9 + 49.9) * 10);
        assertEquals(896, usable);
        assertEquals("896", CartTestSupport.text(page, R.id.shopping_balance_hint));
        page.findViewById(R.id.shopping_score_checkbox).performClick();
        EditText score = (EditText) page.findViewById(R.id.shopping_score_edit);
        score.setText("2000");
        // The entry of 2000 is cut to the usable 896, not to the account's 1500.
        assertEquals("896", score.getText().toString());
        assertEquals("- ￥8.96", CartTestSupport.text(page, R.id.shopping_score_deduction));
        // The score counts at 100 points per yuan: 896 gives 8.96, and 97.70 - 8.96 = 88.74.
        assertEquals("￥88.74", payable());
    }

    @Test
    public void couponBalanceAndScoreAddUp() throws Exception {
        page.findViewById(R.id.shopping_coupon_checkbox).performClick();
        ((Spinner) page.findViewById(R.id.shopping_check_coupon_spinner)).setSelection(1);
        page.findViewById(R.id.shopping_balance_checkbox).performClick();
        ((EditText) page.findViewById(R.id.shopping_balance_edit)).setText("10");
        page.findViewById(R.id.shopping_score_checkbox).performClick();
        ((EditText) page.findViewById(R.id.shopping_score_edit)).setText("100");
        // 97.70 - 5 - 10 - 1
        AppTestSupport.await("the totals", () -> "￥81.70".equals(payable()), 5000);
    }

    @Test
    public void aZeroTotalIsOnlySubmittedForCashOnArrival() throws Exception {
        int ordersBefore = server.store().orders(CartTestSupport.USER).size();
        page.findViewById(R.id.shopping_balance_checkbox).performClick();
        ((EditText) page.findViewById(R.id.shopping_balance_edit)).setText("97.70");
        assertEquals("￥0.00", payable());
        ((Spinner) page.findViewById(R.id.shopping_check_pay_method_spinner)).setSelection(1);
        AppTestSupport.await("the pay method", () -> true, 0);

        page.findViewById(R.id.shopping_check_submit).performClick();
        // A total under 0.01 with an online method is refused on the app side; the order count
        // check below confirms nothing reached the server.
        assertEquals("订单金额小于0.01元，请选择货到付款", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        AppTestSupport.await("a while", () -> true, 0);
        assertEquals(ordersBefore, server.store().orders(CartTestSupport.USER).size());

        // paid in full from the balance, on arrival
        ((Spinner) page.findViewById(R.id.shopping_check_pay_method_spinner)).setSelection(0);
        AppTestSupport.await("the pay method", () -> true, 0);
        page.findViewById(R.id.shopping_check_submit).performClick();
        AppTestSupport.await("the order", () -> server.store().orders(CartTestSupport.USER).size() == ordersBefore + 1, 10000);
        // get(0) is read as the newest order, as OrderSubmitTest also does.
        assertEquals(0.0, server.store().orders(CartTestSupport.USER).get(0).payable(), 0.001);
    }
}
