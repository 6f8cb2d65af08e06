/*
 * Checks how the cart treats a line whose server price has changed since it was added. The test
 * lowers the price of 奇异果 on the server before opening the cart. It expects the line to carry a
 * price warning, to be unselected and to be left out of the total. Clicking the warning should
 * make the line take the new price, become selected again and be saved on the server with that
 * price.
 */
package com.ixnemex.storeapp.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnemex.storeapp.AppTestSupport;
import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.common.shoppingcar.ShoppingCarNewActivity;
import com.ixnemex.storeserver.StoreServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A price changed on the server is flagged on its line, and its warning takes the new price. */
@RunWith(RobolectricTestRunner.class)
public class CartPriceRefreshTest {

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
    public void aChangedPriceIsFlaggedAndTakenFromTheWarning() throws Exception {
        // 奇异果 was put in the cart at 49.9 and costs 45.9 now
        server.store().products.get(2012L).price = 45.9;
        ShoppingCarNewActivity activity = CartScreens.openCart(2);
        View root = activity.getWindow().getDecorView();
        ListView list = CartScreens.list(root);

        View row = CartScreens.row(list, 2012);
        TextView warning = (TextView) row.findViewById(R.id.item_shopping_warning_text);
        assertEquals(View.VISIBLE, warning.getVisibility());
        assertTrue(warning.getText().toString().contains("价格在当前收货地址中发生变化"));
        assertEquals(false, ((CheckBox) row.findViewById(R.id.item_shopping_check)).isChecked());
        // Only the coffee line counts: 2 × 19.9 = 39.80.
        assertEquals("￥39.80", CartTestSupport.text(root, R.id.tv_subTitle));

        warning.performClick();
        // After the click the total becomes 39.80 + 45.90 = 85.70, which happens asynchronously.
        AppTestSupport.await("the new price", () -> "￥85.70".equals(CartTestSupport.text(root, R.id.tv_subTitle)), 10000);

        View refreshed = CartScreens.row(list, 2012);
        assertEquals(View.GONE, refreshed.findViewById(R.id.item_shopping_warning_text).getVisibility());
        assertTrue(((CheckBox) refreshed.findViewById(R.id.item_shopping_check)).isChecked());
        assertEquals("￥45.90", CartTestSupport.text(refreshed, R.id.item_shopping_price_text));
        // The server's cart line now holds the new price as well.
        assertEquals(45.9, CartScreens.group(server, 2012).items.get(0).price, 0.001);
    }
}
