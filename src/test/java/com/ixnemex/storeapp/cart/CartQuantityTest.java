/*
 * Checks the count picker of a cart line and how the picked count travels to the server. Clicking
 * a row's count cell shows a PopupWindow holding a NumberPicker. The test sets a value, presses 确定
 * and waits for the row's count text to change. On success, the server group, the total and the
 * badge count all follow the new count. When the server refuses, a toast reports it and the row
 * keeps its old count and total.
 */
package com.ixnemex.storeapp.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.ixnemex.storeapp.AppTestSupport;
import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.common.shoppingcar.ShoppingCarNew;
import com.ixnemex.storeapp.common.shoppingcar.ShoppingCarNewActivity;
import com.ixnemex.storeserver.Store;
import com.ixnemex.storeserver.StoreServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The count cell opens the count picker, and the picked count is sent to the server. */
@RunWith(RobolectricTestRunner.class)
public class CartQuantityTest {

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
    public void aPickedCountIsSavedOnTheServerAndShownWithTheNewTotals() throws Exception {
        ShoppingCarNewActivity activity = CartScreens.openCart(2);
        View root = activity.getWindow().getDecorView();
        ListView list = CartScreens.list(root);

        // the row of 奇异果 (one bought): its count cell opens the picker at 1, with the stock as the upper bound
        View row = CartScreens.row(list, 2012);
        row.findViewById(R.id.layout_count).performClick();
        // Robolectric records the latest popup the app showed, which here is the count picker.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        NumberPicker picker = CartScreens.find(popup.getContentView(), NumberPicker.class);
        assertEquals(1, picker.getValue());
        assertEquals(70, picker.getMaxValue());

        picker.setValue(3);
        CartScreens.button(popup.getContentView(), "确定").performClick();
        // The group is fetched before the await, and the assertion below reads that same server
        // object after the server has changed it.
        Store.CartGroup group = CartScreens.group(server, 2012);
        // The row is looked up afresh on every poll instead of reusing the earlier view, so the
        // check reads the row the list shows now.
        AppTestSupport.await("the new count", () -> "3".equals(CartTestSupport.text(CartScreens.row(list, 2012), R.id.text_count)), 10000);

        assertEquals(3, group.count);
        // 挂耳咖啡 2 x 19.9 + 奇异果 3 x 49.9
        assertEquals("￥189.50", CartTestSupport.text(root, R.id.tv_subTitle));
        // the badge count is the server's answer: 2 + 3 items
        assertEquals(5, ShoppingCarNew.getInstance().getItemsCount());
    }

    @Test
    public void aCountTheServerRefusesIsReportedAndNotShown() throws Exception {
        ShoppingCarNewActivity activity = CartScreens.openCart(2);
        View root = activity.getWindow().getDecorView();
        ListView list = CartScreens.list(root);
        // meanwhile the line was removed elsewhere
        server.store().carts.remove(CartScreens.group(server, 2012));

        CartScreens.row(list, 2012).findViewById(R.id.layout_count).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        CartScreens.find(popup.getContentView(), NumberPicker.class).setValue(4);
        CartScreens.button(popup.getContentView(), "确定").performClick();
        AppTestSupport.await("the refusal", () -> "购物车商品不存在".equals(String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())), 10000);

        // The refused count is not shown. The row stays at 1 and the total stays at 2 × 19.9 +
        // 49.9 = 89.70.
        assertEquals("1", CartTestSupport.text(CartScreens.row(list, 2012), R.id.text_count));
        assertEquals("￥89.70", CartTestSupport.text(root, R.id.tv_subTitle));
    }
}
