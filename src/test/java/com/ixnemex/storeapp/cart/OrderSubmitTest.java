/*
 * Submits checkouts against a live local server and checks both sides of the outcome. On the
 * server it checks the new order, its payable and the emptied cart; in the app it checks the local
 * cart, the created-orders screen and its detail link. Two refusals are covered: with no receiver
 * address nothing is sent, and when a product's price is changed on the server after the checkout
 * opens, the checkout closes with a result code back to the cart. Each test compares the user's
 * order count before and after.
 */
package com.ixnemex.storeapp.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.ixnemex.storeapp.AppTestSupport;
import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.activity.main.myorder.MyOrderDetailActivity;
import com.ixnemex.storeapp.activity.shopping.CheckActivity;
import com.ixnemex.storeapp.activity.shopping.OrderCreateResultActivity;
import com.ixnemex.storeapp.common.shoppingcar.ShoppingCarNew;
import com.ixnemex.storeserver.Store;
import com.ixnemex.storeserver.StoreServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Submitting the order (with the encrypted password) and the created orders' screen; the refusals. */
@RunWith(RobolectricTestRunner.class)
public class OrderSubmitTest {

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
    public void aSubmittedOrderIsCreatedAndListedWithItsDetailLink() throws Exception {
        CheckActivity check = CartScreens.openCheckout();
        int ordersBefore = server.store().orders(CartTestSupport.USER).size();

        // cash on arrival
        OrderCreateResultActivity result = CartScreens.submit(check, 0);
        assertEquals("订单提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(check.isFinishing());

        // the server took the order (its password check passed) and emptied the cart
        assertEquals(ordersBefore + 1, server.store().orders(CartTestSupport.USER).size());
        // The newest order is at position 0 of the user's order list.
        Store.Order order = server.store().orders(CartTestSupport.USER).get(0);
        assertEquals(97.70, order.payable(), 0.001);
        assertEquals(0, server.store().cart(CartTestSupport.USER).size());
        // The app's own cart singleton is emptied as well as the server's cart.
        assertEquals(0, ShoppingCarNew.getInstance().getItemsCount());

        ListView list = (ListView) result.findViewById(R.id.order_create_result_list);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("订单编号：" + order.number, CartTestSupport.text(row, R.id.orderNumberText));
        // Unlike the checkout's amounts, this label has no ￥ sign but keeps two decimals.
        assertEquals("应付金额：97.70", CartTestSupport.text(row, R.id.payPriceText));
        // no pay button for cash on arrival
        assertEquals(View.GONE, row.findViewById(R.id.cancelButton).getVisibility());

        // The view with id payButton opens the order's detail screen; the view with id
        // cancelButton is the one PaymentTest presses to pay.
        row.findViewById(R.id.payButton).performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(order.id, detail.getLongExtra("ORDER_ID", 0));
    }

    @Test
    public void withoutAReceiverAddressNothingIsSubmitted() throws Exception {
        // Removes every address of the user from the store before the checkout loads, so it opens
        // with no receiver.
        server.store().addresses.removeIf(a -> a.user == CartTestSupport.USER);
        CheckActivity check = CartScreens.openCheckout(false);
        View page = check.getWindow().getDecorView();
        assertEquals("请点击选择收货地址", CartTestSupport.text(page, R.id.shopping_check_address));
        int ordersBefore = server.store().orders(CartTestSupport.USER).size();

        page.findViewById(R.id.shopping_check_submit).performClick();
        AppTestSupport.await("a while", () -> true, 0);
        assertEquals("请先设置收货地址", ShadowToast.getTextOfLatestToast());
        // No screen is started, and the order count below shows that no request created an order.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(ordersBefore, server.store().orders(CartTestSupport.USER).size());
    }

    @Test
    public void aPriceChangedOnTheServerSendsTheUserBackToTheCart() throws Exception {
        CheckActivity check = CartScreens.openCheckout();
        int ordersBefore = server.store().orders(CartTestSupport.USER).size();
        // Changes product 2012's price after the checkout has loaded, so the prices the app
        // submits no longer match the server's.
        server.store().products.get(2012L).price = 45.9;

        check.findViewById(R.id.shopping_check_submit).performClick();
        AppTestSupport.await("the refusal", () -> check.isFinishing(), 10000);
        assertEquals("提交失败:商品价格已经发生变化，请返回购物车确认", ShadowToast.getTextOfLatestToast());
        // back to the cart with the code that makes it reload
        assertEquals(100, shadowOf(check).getResultCode());
        assertEquals(ordersBefore, server.store().orders(CartTestSupport.USER).size());
        // The refused order leaves the server's cart with both of its lines.
        assertEquals(2, server.store().cart(CartTestSupport.USER).size());
    }
}
